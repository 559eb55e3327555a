package app.receiver;

import app.data.repository.AppSettings;

import d0.s.b.k;
import d0.s.b.p;

import g0.a.c.f;

// Lazily resolves the settings from the Koin root scope
public final class PackageRemovedSettingsProvider extends k implements d0.s.a.a {
    public final f component;

    @Override
    public final Object b() {
        // Looks up AppSettings by class with no qualifier or parameters. This runs once per lazy
        // holder.
        return component.a().a.c().a(p.a(AppSettings.class), null, null);
    }

    public PackageRemovedSettingsProvider(f component, g0.a.c.n.a qualifier, d0.s.a.a parameters) {
        super(0);
        this.component = component;
    }
}
