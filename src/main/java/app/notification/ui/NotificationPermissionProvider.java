/*
 * Supplies the AppSettings instance for the fragment's lazy field by asking Koin, through the
 * given component callbacks, when the value is first read. The qualifier and parameters function
 * are ignored, so the lookup is always unqualified.
 */
package app.notification.ui;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class NotificationPermissionProvider extends Lambda implements Function0 {

	public final ComponentCallbacks callbacks;

	public NotificationPermissionProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 function0) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke() {
		return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
	}
}
