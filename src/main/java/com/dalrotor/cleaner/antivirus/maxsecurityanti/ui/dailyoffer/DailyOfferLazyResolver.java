/*
 * Supplies the AppSettings instance for a lazy delegate: invoke asks the Koin container, reached
 * through the given ComponentCallbacks, for AppSettings with no qualifier and no parameters.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class DailyOfferLazyResolver extends Lambda implements Function0 {
	
	public final ComponentCallbacks callbacks;
	
	/**
	 * Only callbacks is kept; the qualifier and block arguments are ignored.
	 */
	public DailyOfferLazyResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 block) {
		super(0);
		this.callbacks = callbacks;
	}
	
	@Override
	public final Object invoke() {
		return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
	}
}
