/*
 * Supplies the AppSettings instance from the Koin container of the given Android component.
 * SettingsFragment wraps it in kotlin.Lazy, so invoke() runs on the first read of that delegate
 * and its result is reused after that.
 */
package app.settings;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class LazyPremiumInjector extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public LazyPremiumInjector(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.owner = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
