/*
 * Supplies the initializer for a Kotlin lazy value: the Koin lookup of AppSettings runs only when
 * the lazy value is first read, and goes through the component passed in.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

// Resolves the AppSettings instance from the dependency container.
public final class KeyStorageLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    /**
     * Only the callbacks are kept; the qualifier and parameters arguments are not stored, and
     * invoke passes null for both.
     */
    public KeyStorageLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
