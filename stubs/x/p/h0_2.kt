// Adapter: androidx.lifecycle.ViewModel under its R8 name x.p.h0_2, carrying the viewModelScope (lifecycle-viewmodel-ktx is not served).
package x.p

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class h0_2 : ViewModel() {
    private var scope: CoroutineScope? = null

    val viewModelScope: CoroutineScope
        get() = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope = it }

    override fun onCleared() {
        scope?.cancel()
    }
}
