package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import d0.s.a.Function0;
import d0.s.b.Lambda;
import d0.s.b.Reflection;

import g0.a.c.n.Qualifier;

/**
 * Initializer for FinishActivity's appSettings. The qualifier and function arguments are ignored,
 * and each b() call resolves AppSettings again.
 */
public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;

    public ViewModelResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 function0) {
        super(0);
        this.$this_viewModel = componentCallbacks;
    }

    @Override
    public final Object b() {
        return o.n(this.$this_viewModel).a.c().a(Reflection.a(AppSettings.class), null, null);
    }
}
