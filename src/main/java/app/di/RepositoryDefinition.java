/*
 * A Koin definition bound under AppDao that resolves ActionDao from its calling scope and wraps it
 * in a DefaultRepository. Building it therefore first builds, or reuses, the singleton ActionDao
 * from DatabaseDefinition.
 */
package app.di;

import app.data.dao.ActionDao;
import app.data.repository.DefaultRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda implements Function2 {
	public static final RepositoryDefinition instance = new RepositoryDefinition();

	@Override public Object invoke(Object receiver, Object parameters) {
		Scope scope = (Scope) receiver;
		DefinitionParameters params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(scope, "$receiver");
		Intrinsics.checkNotNullParameter(params, "it");
		// Passing null for both the qualifier and the parameters resolves the unqualified
		// ActionDao binding.
		ActionDao dao = (ActionDao) scope.get(Reflection.getOrCreateKotlinClass(ActionDao.class), null, null);
		return new DefaultRepository(dao);
	}

	public RepositoryDefinition() {
		super(2);
	}
}
