/*
 * Hands control on to the detect-threat activity's next step by calling launchNext.
 */
package app.defense.coroutines

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity

suspend fun outputResultsCoroutine(waterfallActivity: DetectThreatActivity) {
    waterfallActivity.launchNext()
}
