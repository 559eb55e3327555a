/*
 * Click handler for a blocked-app row switch: copies the switch's checked state into the app
 * record, then reports that app to the adapter's listener.
 */
package app.notif.blocked

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.data.model.AppInfo

class NotificationToggleListener(
    val owner: BlockedAppAdapter.ViewHolder,
    val appInfo: AppInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The cast fails if this listener is set on a view that is not a SwitchCompat.
        val toggleView = view as SwitchCompat
        appInfo.checked = toggleView.isChecked
        owner.adapter.listener.onAppClicked(appInfo)
    }
}
