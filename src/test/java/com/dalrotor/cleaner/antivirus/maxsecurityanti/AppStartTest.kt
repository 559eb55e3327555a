/*
 * Checks what PhonemasterApp sets up when Robolectric creates it from the manifest.
 * AppLifecycleObserver.isForeground must follow a started and then stopped activity. The app's
 * appSettings and ServiceLocator must return the same object that Koin's API does. The Koin
 * bindings are checked for scope: one instance each for AppDao and ActionDao, a new
 * ClearNotificationViewModel on every get, and a required package parameter for
 * NotificationDetailsViewModel.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti

import android.app.Activity
import android.os.Looper
import app.data.dao.ActionDao
import app.data.repository.AppDao
import app.data.repository.AppSettings
import app.data.repository.DefaultRepository
import app.data.repository.PreferencesSettings
import app.di.ServiceLocator
import app.notification.ui.ClearNotificationViewModel
import app.notifications.details.NotificationDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.koin.core.context.KoinContextHandler
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AppStartTest : AppTestBase() {

    @Test
    fun `the manifest's application starts and follows the app in and out of the foreground`() {
        assertTrue(app() is PhonemasterApp)
        // AppTestBase resets this flag and the process lifecycle after every test, so each test
        // starts in the background.
        assertFalse(AppLifecycleObserver.isForeground)

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(AppLifecycleObserver.isForeground)

        screen.pause().stop()
        // The process lifecycle reports the stop only after a delay, which this second of looper
        // time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(AppLifecycleObserver.isForeground)
    }

    @Test
    fun `one container serves the app's own lookups and Koin's API`() {
        // Reads the delegate object behind the app's appSettings property directly and takes its
        // value.
        val settings = app().`appSettings$delegate`.value
        assertTrue(settings is PreferencesSettings)
        assertSame(settings, ServiceLocator.get<AppSettings>())

        val koin = KoinContextHandler.get()
        val repository = koin.get<AppDao>()
        assertTrue(repository is DefaultRepository)
        // Two gets returning the same object show that AppDao is bound as a single instance.
        assertSame(repository, koin.get<AppDao>())
        assertSame(koin.get<ActionDao>(), koin.get<ActionDao>())

        // A different object on each get shows that this view model is created fresh every time.
        assertNotSame(koin.get<ClearNotificationViewModel>(), koin.get<ClearNotificationViewModel>())
        val details = koin.get<NotificationDetailsViewModel> { parametersOf("com.example.mail") }
        assertEquals("com.example.mail", details.packageName)
    }

    @Test
    fun `the details view model without its package parameter gives the container's error`() {
        try {
            KoinContextHandler.get().get<NotificationDetailsViewModel>()
            fail()
        } catch (e: Exception) {
            var cause: Throwable? = e
            // The container may wrap the error, so the cause chain is walked until a
            // NoParameterFoundException is found; the message of e is shown if none is.
            while (cause != null && cause !is NoParameterFoundException) cause = cause.cause
            assertTrue("$e", cause is NoParameterFoundException)
        }
    }
}
