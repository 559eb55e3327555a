/*
 * Checks that PreferencesSettings persists its values beyond the object that wrote them. The first
 * test finds every one-argument setter on AppSettings by reflection and writes a value that
 * differs from the current one. It then reads each value back through a second
 * PreferencesSettings. The second test checks the premium rule: it is on within a day of the video
 * time or when the Hawk subscription flag is set.
 */
package app.data.repository

import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class SettingsTest : AppTestBase() {

    @Test
    fun `every setting keeps its value for a new settings object`() {
        val first = PreferencesSettings(app())
        // Getters are matched by name, trying both the get and the is prefix for boolean
        // properties.
        val setters = AppSettings::class.java.methods.filter { it.name.startsWith("set") && it.parameterCount == 1 }
        val readBack = HashMap<String, Any?>()
        for (setter in setters) {
            val name = setter.name.removePrefix("set")
            // PremiumTimePerVideo is left to the premium test below.
            if (name == "PremiumTimePerVideo") continue
            val getter = AppSettings::class.java.methods.first { it.name == "get$name" || it.name == "is$name" }
            // Booleans are negated so the write is always a change; any parameter type not listed
            // is given a set of package names.
            val value: Any = when (setter.parameterTypes[0]) {
                Int::class.javaPrimitiveType -> 7
                Long::class.javaPrimitiveType -> 1_234_567_890L
                Boolean::class.javaPrimitiveType -> !(getter.invoke(first) as Boolean)
                String::class.java -> "0124"
                else -> mutableSetOf("com.example.one", "com.example.two")
            }
            // Ensures the new value differs from the default, otherwise the read-back would pass
            // without a write.
            assertNotEquals(name, value, getter.invoke(first))
            setter.invoke(first, value)
            readBack[getter.name] = value
        }
        // Guards against the reflection filter silently matching only a few setters.
        assertTrue(readBack.size >= 15)
        val second = PreferencesSettings(app())
        for ((getter, value) in readBack) {
            assertEquals(getter, value, AppSettings::class.java.getMethod(getter).invoke(second))
        }
    }

    @Test
    fun `premium comes from the subscription flag or lasts a day after the videos`() {
        val settings = PreferencesSettings(app())
        assertFalse(settings.isPremium)

        settings.setPremiumTimePerVideo(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23))
        // 23 hours ago is inside the one-day window; a new object still reports premium, so the
        // time was persisted.
        assertTrue(PreferencesSettings(app()).isPremium)

        settings.setPremiumTimePerVideo(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25))
        // 25 hours ago is past the window, so premium ends without the subscription flag.
        assertFalse(settings.isPremium)

        // The subscription flag alone turns premium back on, even though the video time is 25
        // hours old.
        Hawk.put("is_subscribe", true)
        assertTrue(settings.isPremium)
    }
}
