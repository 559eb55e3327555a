package app.di;

import app.data.repository.PreferencesSettings;

import d0.s.a.p;
import d0.s.b.j;
import d0.s.b.k;

public final class DataSourceDefinition extends k implements p {
	public static final DataSourceDefinition instance = new DataSourceDefinition();

	/**
	 * Creates PreferencesSettings, bound as AppSettings, from the scope's context. The parameters
	 * are not used.
	 */
	@Override public Object h(Object receiver, Object parameters) {
		g0.a.c.p.a scope = (g0.a.c.p.a) receiver;
		g0.a.c.m.a params = (g0.a.c.m.a) parameters;
		j.f(scope, "$receiver");
		j.f(params, "it");
		return new PreferencesSettings(a0.e.b.e.a.o(scope));
	}

	public DataSourceDefinition() {
		super(2);
	}
}
