package app.defense.coroutines;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import app.data.repository.AppSettings;

/**
 * Looks up the {@link AppSettings} instance for the owner.
 */
public final class ThreatSettingsProvider extends Lambda implements Function0 {

    public final ComponentCallbacks owner;

    /**
     * Only the owner is kept. super(0) passes 0 to the parent Lambda.
     */
    public ThreatSettingsProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = componentCallbacks;
    }

    /**
     * Each call repeats the AppSettings lookup through getKoin(owner). It does not keep a result.
     */
    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
