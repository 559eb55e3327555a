// R8 static sink a0.e.b.e.a: Kotlin stdlib, coroutines (launch, withContext, cancel) and Play Core calls.
package a0.e.b.e

import android.content.ComponentName
import android.content.pm.PackageManager
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object a {
    @JvmStatic
    fun B0(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)

    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    @JvmName("q1")
    fun q1(result: Result<Any?>) {
        result.getOrThrow()
    }

    @JvmStatic
    suspend fun <T> w1(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    @JvmStatic
    fun B(job: Job, cause: CancellationException?, mask: Int, marker: Any?) = job.cancel(if (mask and 1 != 0) null else cause)

    @JvmStatic
    fun <T : Comparable<*>> K(first: T?, second: T?): Int = compareValues(first, second)

    @JvmStatic
    fun J(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun R0(array: FloatArray, random: Random): Float = array.random(random)

    @JvmStatic
    fun S0(range: d0.u.c, random: Random): Int = IntRange(range.first, range.last).random(random)

    @JvmStatic
    fun <T> E0(element: T): List<T> = listOf(element)

    @JvmStatic
    fun H0(code: () -> Unit): Double = System.nanoTime().let { start -> code(); (System.nanoTime() - start) / 1_000_000.0 }

    @JvmStatic
    fun i(packageManager: PackageManager, component: ComponentName, state: Int) =
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
}
