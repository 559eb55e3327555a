/*
 * Runs when the in-app review flow finishes and records in MainActivity's key storage that the
 * native review dialog was shown. It never checks the task's result, so the flag is also set after
 * a failed flow.
 */
package app.ui.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener<ResultT> implements OnCompleteListener<Void> {

	public final MainActivity activity;

	@Override public final void onComplete(Task<Void> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		this.activity.getKeyStorage().setNativeDialogShown(true);
	}

	public ReviewCompleteListener(MainActivity activity) {
		this.activity = activity;
	}
}
