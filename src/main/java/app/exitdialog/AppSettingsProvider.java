/*
 * Resolves the AppSettings instance from the Koin container reached through the given component
 * callbacks, and serves as a lazy initializer for it.
 */
package app.exitdialog;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AppSettingsProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    /**
     * The qualifier and parameters are accepted but not kept, so invoke() always asks Koin for the
     * plain AppSettings binding.
     */
    public AppSettingsProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
