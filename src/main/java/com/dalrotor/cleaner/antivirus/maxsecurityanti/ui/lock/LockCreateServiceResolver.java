package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import d0.s.a.a;
import d0.s.b.k;
import d0.s.b.p;

/**
 * Looks up AppSettings by class through the component for LockCreateActivity. The qualifier and
 * parameters arguments are not stored or used.
 */
public final class LockCreateServiceResolver extends k implements a {

    public final ComponentCallbacks component;

    @Override
    public final Object b() {
        return o.n(this.component).a.c().a(p.a(AppSettings.class), null, null);
    }

    public LockCreateServiceResolver(ComponentCallbacks component, g0.a.c.n.a qualifier, a parameters) {
        super(0);
        this.component = component;
    }
}
