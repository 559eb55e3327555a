package app.exitdialog;

import a0.e.b.d.a.o;

import android.content.ComponentCallbacks;

import app.data.repository.AppSettings;

import d0.s.b.k;
import d0.s.b.p;

/**
 * Supplies the AppSettings instance behind ExitAppDialog's viewModel delegate.
 */
public final class AppSettingsProvider extends k implements d0.s.a.a {
    public final ComponentCallbacks callbacks;

    /**
     * qualifier and parameters are not kept; only the callbacks are used to resolve AppSettings.
     */
    public AppSettingsProvider(ComponentCallbacks componentCallbacks, g0.a.c.n.a qualifier, d0.s.a.a parameters) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object b() {
        return o.n(callbacks).a.c().a(p.a(AppSettings.class), null, null);
    }
}
