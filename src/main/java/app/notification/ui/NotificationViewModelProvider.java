/*
 * Supplies ClearNotificationViewModel from Koin for the fragment's lazy field when it is first
 * read. Only the ComponentCallbacks argument is kept; the qualifier and parameters function are
 * ignored and null is passed for both.
 */
package app.notification.ui;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class NotificationViewModelProvider extends Lambda implements Function0 {

	public final ComponentCallbacks callbacks;

	public NotificationViewModelProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 function0) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke() {
		return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(ClearNotificationViewModel.class), null, null);
	}
}
