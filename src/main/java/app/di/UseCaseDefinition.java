package app.di;

import app.data.repository.AppDao;
import app.notification.ui.ClearNotificationViewModel;

import d0.s.a.p;
import d0.s.b.j;
import d0.s.b.k;

public final class UseCaseDefinition extends k implements p {
	public static final UseCaseDefinition instance = new UseCaseDefinition();

	@Override public Object h(Object receiver, Object parameters) {
		g0.a.c.p.a scope = (g0.a.c.p.a) receiver;
		g0.a.c.m.a params = (g0.a.c.m.a) parameters;
		j.f(scope, "$receiver");
		j.f(params, "it");
		// Each resolution builds a new ClearNotificationViewModel around the container's AppDao.
		AppDao repository = (AppDao) scope.a(d0.s.b.p.a(AppDao.class), null, null);
		return new ClearNotificationViewModel(repository);
	}

	public UseCaseDefinition() {
		super(2);
	}
}
