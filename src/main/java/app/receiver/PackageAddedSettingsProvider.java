package app.receiver;

import app.data.repository.AppSettings;

import d0.s.b.k;
import d0.s.b.p;

import g0.a.c.f;

// Lazily resolves the settings from the Koin root scope
public final class PackageAddedSettingsProvider extends k implements d0.s.a.a {
    public final f component;

    @Override
    public final Object b() {
        // Same lookup as the package-removed provider. Each receiver holds its own provider
        // instance.
        return component.a().a.c().a(p.a(AppSettings.class), null, null);
    }

    public PackageAddedSettingsProvider(f component, g0.a.c.n.a qualifier, d0.s.a.a parameters) {
        super(0);
        this.component = component;
    }
}
