/*
 * Saves an AppRecord for each package name listed in the threat adapter, then moves the activity
 * to its next step.
 */
package app.defense.coroutines

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity
import app.data.model.AppRecord

suspend fun trustAllCoroutine(waterfallActivity: DetectThreatActivity) {
    val trustAllList = mutableListOf<AppRecord>()
    waterfallActivity.threatAdapter.apps.map { it.applicationInfo.packageName }.forEach {
        trustAllList.add(AppRecord(it))
    }
    // The records are written as one batch, and launchNext is reached only after this suspend call
    // returns.
    waterfallActivity.scanRepository.insertRecords(trustAllList)
    waterfallActivity.launchNext()
}
