/*
 * Supplies AppSettings from the Koin container reachable through the given ComponentCallbacks,
 * serving as the body of a kotlin Lazy. The qualifier and parameters arguments are accepted but
 * not stored, so every call resolves the unqualified AppSettings definition.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.watchvideo;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class WatchVideoSettingsProvider extends Lambda
    implements Function0
{

    @Override
    public final Object invoke()
    {
        return ComponentCallbackExtKt.getKoin(context).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }

    public final ComponentCallbacks context;

    public WatchVideoSettingsProvider(ComponentCallbacks componentcallbacks, Qualifier qualifier, Function0 parameters)
    {
        super(0);
        context = componentcallbacks;
    }
}
