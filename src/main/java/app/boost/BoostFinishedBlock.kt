package app.boost

import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block BoostProgressUpdater launches at 100 %: the short pause, then the finish screen. */
class BoostFinishedBlock(
    private val activity: BoostActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BoostProgressCoroutine(activity).execute()
    }
}
