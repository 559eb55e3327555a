/*
 * Handles taps on the rows of the settings screen. The index chosen at construction picks the
 * action, and the owner, which must be a SettingsFragment, supplies the Context. Five indices open
 * an activity of this app and one sends the user to the app's store listing. When the fragment has
 * no Context, as when it is not attached, a tap does nothing.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockPreferenceActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.ignore.ClearNotificationIgnoreActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.privacy.PrivacyActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.settings.PopupPreferenceActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe.SubscribeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The owner is typed Object but is cast to SettingsFragment in every case, so any other owner
     * makes onClick throw ClassCastException.
     */
    public final Object owner;

    public SettingsClickListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    // The index tells which settings row was tapped.
    @Override
    public final void onClick(View view) {
        // Index 0 opens LockPreferenceActivity, 1 ClearNotificationIgnoreActivity, 2
        // PopupPreferenceActivity, 3 the store listing, 4 PrivacyActivity and 5 SubscribeActivity.
        // SettingsFragment.onViewCreated wires each row to one of these.
        switch (this.index) {
            case 0:
                Context context = ((SettingsFragment) this.owner).getContext();
                // getContext() is null before attach or after detach, and the tap is then dropped
                // instead of starting an activity.
                if (context != null) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    context.startActivity(new Intent(context, LockPreferenceActivity.class));
                    return;
                }
                return;
            case 1:
                Context context2 = ((SettingsFragment) this.owner).getContext();
                if (context2 != null) {
                    Intrinsics.checkNotNullParameter(context2, "context");
                    context2.startActivity(new Intent(context2, ClearNotificationIgnoreActivity.class));
                    return;
                }
                return;
            case 2:
                Context context3 = ((SettingsFragment) this.owner).getContext();
                if (context3 != null) {
                    Intrinsics.checkNotNullParameter(context3, "context");
                    context3.startActivity(new Intent(context3, PopupPreferenceActivity.class));
                    return;
                }
                return;
            case 3:
                Context context4 = ((SettingsFragment) this.owner).getContext();
                if (context4 != null) {
                    // This first tries the market: scheme so that a store app opens. If no
                    // activity handles it, the ActivityNotFoundException leads to the same package
                    // on the Play Store website, and a failure of that second launch is not
                    // caught.
                    try {
                        SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                        settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context4.getPackageName())));
                        return;
                    } catch (ActivityNotFoundException unused) {
                        ((SettingsFragment) this.owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context4.getPackageName())));
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                Context context5 = ((SettingsFragment) this.owner).getContext();
                if (context5 != null) {
                    Intrinsics.checkNotNullParameter(context5, "context");
                    context5.startActivity(new Intent(context5, PrivacyActivity.class));
                    return;
                }
                return;
            case 5:
                Context context6 = ((SettingsFragment) this.owner).getContext();
                if (context6 != null) {
                    Intrinsics.checkNotNullParameter(context6, "context");
                    Intent intent = new Intent(context6, SubscribeActivity.class);
                    intent.putExtra("main", false);
                    context6.startActivity(intent);
                    return;
                }
                return;
            default:
                // Any index outside 0 to 5 ends here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}
