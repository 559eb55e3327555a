package app.ui.main;

import a0.e.b.f.a.g.r;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener<ResultT> implements a0.e.b.f.a.g.a<Void> {

	public final MainActivity activity;

	/**
	 * Marks the native dialog as shown without checking the task's outcome.
	 */
	@Override public final void a(r<Void> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		this.activity.getKeyStorage().setNativeDialogShown(true);
	}

	public ReviewCompleteListener(MainActivity activity) {
		this.activity = activity;
	}
}
