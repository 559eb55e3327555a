/*
 * A Koin definition that builds a PreferencesSettings from the Android context registered with
 * Koin. AppModules binds it as the AppSettings singleton, and the parameters argument is checked
 * for null but never read.
 */
package app.di;

import app.data.repository.PreferencesSettings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DataSourceDefinition extends Lambda implements Function2 {
	public static final DataSourceDefinition instance = new DataSourceDefinition();

	@Override public Object invoke(Object receiver, Object parameters) {
		Scope scope = (Scope) receiver;
		DefinitionParameters params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(scope, "$receiver");
		Intrinsics.checkNotNullParameter(params, "it");
		return new PreferencesSettings(ModuleExtKt.androidContext(scope));
	}

	public DataSourceDefinition() {
		super(2);
	}
}
