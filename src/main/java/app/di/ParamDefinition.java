/*
 * The Koin factory body for NotificationDetailsViewModel. It takes a String from the first call
 * parameter and the AppDao resolved from the same scope, then passes both to the view model's
 * constructor.
 */
package app.di;

import app.data.repository.AppDao;
import app.notifications.details.NotificationDetailsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.error.NoParameterFoundException;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ParamDefinition extends Lambda implements Function2 {
	public static final ParamDefinition instance = new ParamDefinition();

	@Override public Object invoke(Object receiver, Object parameters) {
		try {
			Scope scope = (Scope) receiver;
			DefinitionParameters params = (DefinitionParameters) parameters;
			Intrinsics.checkNotNullParameter(scope, "$receiver");
			Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
			Object[] values = params.getValues();
			// An empty parameter list fails with NoParameterFoundException, whose message names
			// the parameters, instead of failing with an index error.
			if (!(values.length > 0)) {
				throw new NoParameterFoundException("Can't get parameter value #0 from " + params);
			}
			// Only the first value is read and any extra values are ignored; a value that is not a
			// String fails here with ClassCastException.
			String value = (String) values[0];
			AppDao repository = (AppDao) scope.get(Reflection.getOrCreateKotlinClass(AppDao.class), null, null);
			return new NotificationDetailsViewModel(value, repository);
		} catch (Throwable thrown) {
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
