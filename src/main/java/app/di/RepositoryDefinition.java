package app.di;

import app.data.dao.ActionDao;
import app.data.repository.DefaultRepository;

import d0.s.a.p;
import d0.s.b.j;
import d0.s.b.k;

public final class RepositoryDefinition extends k implements p {
	public static final RepositoryDefinition instance = new RepositoryDefinition();

	@Override public Object h(Object receiver, Object parameters) {
		g0.a.c.p.a scope = (g0.a.c.p.a) receiver;
		g0.a.c.m.a params = (g0.a.c.m.a) parameters;
		j.f(scope, "$receiver");
		j.f(params, "it");
		// ActionDao comes from the same container, so its binding must be registered. The
		// parameters are not used.
		ActionDao dao = (ActionDao) scope.a(d0.s.b.p.a(ActionDao.class), null, null);
		return new DefaultRepository(dao);
	}

	public RepositoryDefinition() {
		super(2);
	}
}
