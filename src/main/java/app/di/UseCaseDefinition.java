/*
 * The Koin factory body for ClearNotificationViewModel. On each request it resolves AppDao, which
 * is the singleton DefaultRepository from RepositoryDefinition, and passes it to a new view model.
 */
package app.di;

import app.data.repository.AppDao;
import app.notification.ui.ClearNotificationViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UseCaseDefinition extends Lambda implements Function2 {
	public static final UseCaseDefinition instance = new UseCaseDefinition();

	@Override public Object invoke(Object receiver, Object parameters) {
		Scope scope = (Scope) receiver;
		DefinitionParameters params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(scope, "$receiver");
		// The parameters are checked for null but never used, so callers need not pass any.
		Intrinsics.checkNotNullParameter(params, "it");
		AppDao repository = (AppDao) scope.get(Reflection.getOrCreateKotlinClass(AppDao.class), null, null);
		return new ClearNotificationViewModel(repository);
	}

	public UseCaseDefinition() {
		super(2);
	}
}
