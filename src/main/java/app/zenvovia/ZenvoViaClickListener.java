/*
 * Handles the confirm click for clearing one package's cache: it starts the deletion in the
 * background, opens the finish screen with a summary, and closes the current screen.
 */
package app.zenvovia;

import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ZenvoViaClickListener implements View.OnClickListener {
    public final ZenvoViaActivity activity;
    public final String packageName;
    public final String summary;

    @Override
    public final void onClick(View view) {
        ZenvoViaActivity zenvoViaActivity = this.activity;
        // The job runs in GlobalScope on the default dispatcher and is not awaited, so it keeps
        // running after finish() and may still be deleting when the finish screen appears.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ClearGarbageJob(zenvoViaActivity, this.packageName, null));
        FinishActivity.start(this.activity, this.summary + ' ' + this.activity.getString(R.string.finish_junk_cleared), 3);
        this.activity.finish();
    }

    public ZenvoViaClickListener(ZenvoViaActivity zenvoViaActivity, String str, String str2) {
        this.activity = zenvoViaActivity;
        this.packageName = str;
        this.summary = str2;
    }
}
