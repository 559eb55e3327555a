/*
 * Initializer for PackageAddedReceiver.settings. invoke() asks the component's Koin for
 * AppSettings with no qualifier and no parameters. The constructor's qualifier and parameters
 * arguments are accepted but never stored.
 */
package app.receiver;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinComponent;
import org.koin.core.qualifier.Qualifier;

// Lazily resolves the settings from the Koin root scope
public final class PackageAddedSettingsProvider extends Lambda implements Function0 {
    public final KoinComponent component;

    @Override
    public final Object invoke() {
        return component.getKoin().get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }

    public PackageAddedSettingsProvider(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.component = component;
    }
}
