/*
 * Builds a Koin-backed AppSettings supplier shaped as a Kotlin zero-argument lambda. The component
 * given at construction is only the way to the Koin container, and invoke() does the lookup.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Initializer for FinishActivity's appSettings. The qualifier and function arguments are ignored,
 * and each invoke() call resolves AppSettings again.
 */
public final class FinishSettingsResolver extends Lambda implements Function0 {
    /**
     * Only the Koin container reached through it is used.
     */
    public final ComponentCallbacks callbacks;

    public FinishSettingsResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        // 0 declares the lambda's arity, matching Function0.
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // Looks up by class with a null qualifier and null parameters, so the unqualified
        // AppSettings definition is returned; Koin throws if none is registered.
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
