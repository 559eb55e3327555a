package app.notification.ui;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy factory for ClearNotificationViewModel, resolved the same way as AppSettings. The qualifier
 * and function0 arguments are ignored.
 */
public final class NotificationViewModelProvider extends Lambda implements Function0 {

	public final ComponentCallbacks callbacks;

	public NotificationViewModelProvider(ComponentCallbacks callbacks, g0.a.c.n.a qualifier, Function0 function0) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public final Object invoke() {
		return a0.e.b.d.a.o.n(this.callbacks).a.c().a(Reflection.getOrCreateKotlinClass(ClearNotificationViewModel.class), null, null);
	}
}
