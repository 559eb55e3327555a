/*
 * Waits 1.5 seconds in the coroutine, then sends the boost activity to its finish screen.
 */
package app.boost

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity
import kotlinx.coroutines.delay

class BoostProgressCoroutine(
    private val activity: BoostActivity,
) {
    suspend fun execute() {
        delay(1500)
        activity.navigateToFinish()
    }
}
