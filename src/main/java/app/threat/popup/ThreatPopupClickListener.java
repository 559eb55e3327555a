/*
 * Handles a click in the threat popup by opening ThreatDetailsActivity for one app and then
 * closing the popup.
 */
package app.threat.popup;

import android.content.Intent;
import android.view.View;

import app.data.model.AppInfo;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details.ThreatDetailsActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.popup.ThreatPopupActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThreatPopupClickListener implements View.OnClickListener {

	public final ThreatPopupActivity activity;
	public final AppInfo threatApp;

	public ThreatPopupClickListener(ThreatPopupActivity activity, AppInfo threatApp) {
		this.activity = activity;
		this.threatApp = threatApp;
	}

	@Override
	public final void onClick(final View view) {
		final ThreatPopupActivity x = this.activity;
		final AppInfo app = this.threatApp;
		Intrinsics.checkParameterIsNotNull(x, "context");
		Intrinsics.checkParameterIsNotNull(app, "app");
		final Intent intent = new Intent(x, ThreatDetailsActivity.class);
		// AppInfo travels as the app extra, so it must be Parcelable or Serializable for this
		// putExtra overload.
		intent.putExtra("app", app);
		// setFlags replaces any earlier flags on the intent rather than adding to them.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.activity.startActivity(intent);
		// finish runs after startActivity, so the popup closes only once the details screen has
		// been launched.
		this.activity.finish();
	}
}
