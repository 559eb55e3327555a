package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the AppSettings instance from the dependency container.
public final class KeyStorageLazy extends Lambda implements Function0 {
    /**
     * Only the callbacks are kept. The qualifier and parameters passed in are ignored.
     */
    public final ComponentCallbacks $this_inject;

    public KeyStorageLazy(ComponentCallbacks callbacks, g0.a.c.n.a qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
    }

    @Override
    public final Object invoke() {
        // Runs once, on the first getValue, with a null qualifier and null parameters.
        return o.n(this.$this_inject).a.c().a(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
