package app.zenvovia;

import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.zenvovia.ZenvoViaActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity;

import v.a.b1;
import v.a.p0;

/**
 * One click starts the cache deletion, opens the finish screen and closes this activity.
 */
public final class ZenvoViaClickListener implements View.OnClickListener {
    public final ZenvoViaActivity activity;
    public final String packageName;
    public final String summary;

    @Override
    public final void onClick(View view) {
        ZenvoViaActivity zenvoViaActivity = this.activity;
        // The finish screen is started right after ClearGarbageJob is handed off. Nothing here
        // waits for the job, so the deletion may still be running after this activity is gone.
        a0.e.b.e.a.B0(b1.a, p0.a, null, new ClearGarbageJob(zenvoViaActivity, this.packageName, null), 2, null);
        // The finish text is the summary, a space, then the cleared message.
        FinishActivity.start(this.activity, this.summary + ' ' + this.activity.getString(R.string.finish_junk_cleared), 3);
        this.activity.finish();
    }

    public ZenvoViaClickListener(ZenvoViaActivity zenvoViaActivity, String str, String str2) {
        this.activity = zenvoViaActivity;
        this.packageName = str;
        this.summary = str2;
    }
}
