/*
 * Lazy initializer behind LockActivity's passwordStore$delegate. invoke asks the Koin container
 * reachable from the stored component for AppSettings, with no qualifier and no parameters. The
 * qualifier and parameters given to the constructor are not kept.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class LockActivityServiceResolver extends Lambda implements Function0 {

    public final ComponentCallbacks component;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.component).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }

    public LockActivityServiceResolver(ComponentCallbacks component, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.component = component;
    }
}
