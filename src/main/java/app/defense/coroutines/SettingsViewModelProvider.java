package app.defense.coroutines;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import d0.s.b.k;
import d0.s.b.p;

import app.data.repository.AppSettings;

/**
 * Looks up the {@link AppSettings} instance for the owner.
 */
public final class SettingsViewModelProvider extends k implements d0.s.a.a {

    public final ComponentCallbacks owner;

    /**
     * Only the owner is kept. super(0) passes 0 to the parent k.
     */
    public SettingsViewModelProvider(ComponentCallbacks componentCallbacks, g0.a.c.n.a qualifier, d0.s.a.a parameters) {
        super(0);
        this.owner = componentCallbacks;
    }

    /**
     * Each call repeats the AppSettings lookup through o.n(owner). It does not keep a result.
     */
    @Override
    public final Object b() {
        return o.n(this.owner).a.c().a(p.a(AppSettings.class), null, null);
    }
}
