package app.ui.main;

import a0.e.b.f.a.g.e;
import a0.e.b.f.a.g.g;
import a0.e.b.f.a.g.n;
import a0.e.b.f.a.g.r;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener<ResultT> implements a0.e.b.f.a.g.a<a0.e.b.f.a.e.a> {

	public final MainActivity activity;

	@Override public final void a(r<a0.e.b.f.a.e.a> request) {
		Intrinsics.checkNotNullParameter(request, "request");
		// Only a successful request launches the review flow. A failed one is dropped without
		// notice.
		if (request.e()) {
			Object result = request.d();
			Intrinsics.checkNotNullExpressionValue(result, "request.result");
			a0.e.b.f.a.e.a reviewInfo = (a0.e.b.f.a.e.a) result;
			a0.e.b.f.a.e.d_2 reviewManager = this.activity.reviewManager;
			if (reviewManager != null) {
				MainActivity context = this.activity;
				// Starts the Play Core wrapper activity with the review intent and a receiver tied
				// to completionSource.
				Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
				intent.putExtra("confirmation_intent", reviewInfo.a());
				n completionSource = new n();
				intent.putExtra("result_receiver", new a0.e.b.f.a.e.c(reviewManager.b, completionSource));
				context.startActivity(intent);
				r task = completionSource.a;
				Intrinsics.checkNotNullExpressionValue(task, "reviewManager.launchReviewFlow(this, reviewInfo)");
				MainActivity mainActivity = this.activity;
				ReviewCompleteListener listener = new ReviewCompleteListener<>(mainActivity);
				Executor executor = e.a;
				// The completion listener goes on the task that completionSource resolves when the
				// flow ends.
				task.b.a(new g(executor, listener));
				task.c();
				return;
			}
			// Reached only while reviewManager is still null. The throw null raises
			// NullPointerException.
			Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
			throw null;
		}
	}

	public ReviewRequestListener(MainActivity activity) {
		this.activity = activity;
	}
}
