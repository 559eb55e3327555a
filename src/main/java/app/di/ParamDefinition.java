package app.di;

import app.data.repository.AppDao;
import app.notifications.details.NotificationDetailsViewModel;

import d0.s.a.p;
import d0.s.b.j;
import d0.s.b.k;

import org.koin.core.error.NoParameterFoundException;

public final class ParamDefinition extends k implements p {
	public static final ParamDefinition instance = new ParamDefinition();

	@Override public Object h(Object receiver, Object parameters) {
		try {
			g0.a.c.p.a scope = (g0.a.c.p.a) receiver;
			g0.a.c.m.a params = (g0.a.c.m.a) parameters;
			j.f(scope, "$receiver");
			j.f(params, "<name for destructuring parameter 0>");
			Object[] values = params.a;
			// Parameter 0 is required. With no values the container's error is thrown, naming the
			// parameter list.
			if (!(values.length > 0)) {
				throw new NoParameterFoundException("Can't get parameter value #0 from " + params);
			}
			// The first value must be a String, or the cast throws ClassCastException.
			String value = (String) values[0];
			AppDao repository = (AppDao) scope.a(d0.s.b.p.a(AppDao.class), null, null);
			return new NotificationDetailsViewModel(value, repository);
		} catch (Throwable thrown) {
			// Passes the original exception out unchanged, even a checked one, without wrapping
			// it.
			throw sneakyThrow(thrown);
		}
	}

	public ParamDefinition() {
		super(2);
	}

	// Rethrows the original exception unchanged, checked or not.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
