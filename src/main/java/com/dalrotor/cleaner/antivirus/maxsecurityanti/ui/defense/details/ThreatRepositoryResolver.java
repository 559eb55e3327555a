/*
 * Supplies the AppDao for ThreatDetailsActivity's lazy delegate. invoke looks AppDao up in the
 * Koin container reached through the stored ComponentCallbacks, with no qualifier or parameters,
 * and the constructor keeps only callbacks.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details;

import android.content.ComponentCallbacks;

import app.data.repository.AppDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ThreatRepositoryResolver extends Lambda implements Function0{
	public final ComponentCallbacks callbacks;
	
	@Override
	public final Object invoke() {
		return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(AppDao.class), null, null);
	}
	
	public ThreatRepositoryResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 block) {
		super(0);
		this.callbacks = callbacks;
	}
}
