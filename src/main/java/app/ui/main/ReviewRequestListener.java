/*
 * Handles the result of a Play in-app review request. On success it launches the review flow from
 * MainActivity with the returned ReviewInfo. It then attaches a ReviewCompleteListener on the main
 * thread, which records that the dialog was shown.
 */
package app.ui.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener<ResultT> implements OnCompleteListener<ReviewInfo> {

	public final MainActivity activity;

	@Override public final void onComplete(Task<ReviewInfo> request) {
		Intrinsics.checkNotNullParameter(request, "request");
		// A failed request is dropped silently: no flow is launched and the shown flag stays
		// unset.
		if (request.isSuccessful()) {
			Object result = request.getResult();
			Intrinsics.checkNotNullExpressionValue(result, "request.result");
			ReviewInfo reviewInfo = (ReviewInfo) result;
			// reviewManager must be set before this runs; when it is null, a Kotlin
			// UninitializedPropertyAccessException is thrown.
			ReviewManager reviewManager = this.activity.reviewManager;
			if (reviewManager != null) {
				MainActivity context = this.activity;
				Task task = reviewManager.launchReviewFlow(context, reviewInfo);
				Intrinsics.checkNotNullExpressionValue(task, "reviewManager.launchReviewFlow(this, reviewInfo)");
				MainActivity mainActivity = this.activity;
				ReviewCompleteListener listener = new ReviewCompleteListener<>(mainActivity);
				// The main-thread executor runs the flag update on the UI thread.
				Executor executor = TaskExecutors.MAIN_THREAD;
				// The completion listener goes on the task that completes when the flow ends.
				task.addOnCompleteListener(executor, listener);
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
			throw null;
		}
	}

	public ReviewRequestListener(MainActivity activity) {
		this.activity = activity;
	}
}
