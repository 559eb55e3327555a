package app.settings;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import d0.s.b.k;
import d0.s.b.p;

/**
 * Supplies AppSettings for SettingsFragment's premium delegate. qualifier and function0 are
 * accepted but not stored.
 */
public final class LazyPremiumInjector extends k implements d0.s.a.a {
    public final ComponentCallbacks owner;

    public LazyPremiumInjector(ComponentCallbacks componentCallbacks, g0.a.c.n.a qualifier, d0.s.a.a function0) {
        super(0);
        this.owner = componentCallbacks;
    }

    @Override
    public final Object b() {
        // Resolved by class through the owner, with no qualifier and no parameters.
        return o.n(this.owner).a.c().a(p.a(AppSettings.class), null, null);
    }
}
