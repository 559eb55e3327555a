package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.dailyoffer;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Supplies AppSettings for DailyOfferActivity's lazy field. It passes AppSettings' Kotlin class
 * with a null qualifier and null parameters.
 */
public final class DailyOfferLazyResolver extends Lambda implements Function0 {
	
	public final ComponentCallbacks callbacks;
	
	/**
	 * The qualifier and block arguments are not stored, so they have no effect.
	 */
	public DailyOfferLazyResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 block) {
		super(0);
		this.callbacks = callbacks;
	}
	
	@Override
	public final Object invoke() {
		return o.n(this.callbacks).a.c().a(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
	}
}
