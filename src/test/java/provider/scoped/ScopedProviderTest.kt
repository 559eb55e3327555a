/*
 * Tests ScopedProvider's caching and its check on re-entry. The wrapped factory runs on the first
 * get only, later gets return that same object, and the factory field is null afterwards, even
 * when the result is null. A factory that calls get again during its first run is accepted only if
 * both runs return one object. Otherwise get throws IllegalStateException.
 */
package provider.scoped

import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import javax.inject.Provider

class ScopedProviderTest : AppTestBase() {

    @Test
    fun `the scoped provider creates once and then drops its factory`() {
        var made = 0
        val provider = ScopedProvider(Provider<Any?> { made++; Any() })
        assertSame(provider.get(), provider.get())
        assertEquals(1, made)
        assertNull(provider.factory)
        val none = ScopedProvider(InstanceProvider(null))
        assertNull(none.get())
        assertNull(none.factory)
    }

    @Test
    fun `a recursive call may give the same instance but not another`() {
        val same = Any()
        lateinit var provider: ScopedProvider
        var calls = 0
        // Run one (calls 0) calls get again, and run two (calls 1) returns same, so both runs
        // agree and the outer get keeps same.
        provider = ScopedProvider(Provider<Any?> { if (calls++ == 0) provider.get(); same })
        assertSame(same, provider.get())

        calls = 0
        // Both runs return fresh objects, so the inner result and the outer result differ.
        provider = ScopedProvider(Provider<Any?> { if (calls++ == 0) provider.get(); Any() })
        try {
            provider.get()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals(true, e.message!!.contains("recursively"))
        }
    }
}
