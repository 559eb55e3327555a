/*
 * Click handler on the threat details screen: stores a record of the shown app's package in the
 * repository, closes the details screen and opens the finish screen.
 */
package app.permission.list

import android.view.View
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details.ThreatDetailsActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import app.data.model.AppRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CleanThreatClickListener(val activity: ThreatDetailsActivity) :
	View.OnClickListener {
	
	override fun onClick(view: View?) {
		val pkgName = activity.app.packageInfo.packageName
		// GlobalScope ties the insert to no lifecycle, so finishing the activity below does not
		// cancel it.
		GlobalScope.launch(Dispatchers.Default) {
			// Insert a record for the package
			val repository = activity.repositoryLazy.value
			repository.insertRecord(AppRecord(packageName = pkgName))
		}
		// Closing and navigating happen at once, without waiting for the insert to finish.
		ThreatDetailsActivity.finishWithApp(activity)
		FinishActivity.start(activity, "", 12)
	}
}
