/*
 * Builds three Koin dependency-injection modules: a data module, a view-model module and an empty
 * one. Each module is filled by a ModuleInit lambda whose index picks the registration block. Each
 * registration pairs a type key with a definition object from this package, and that object builds
 * the instance when asked. The data bindings chain together: the repository bound to AppDao asks
 * the scope for ActionDao, and both view models ask for AppDao, so those keys must stay registered
 * for resolution to succeed.
 */
package app.di;

import app.data.dao.ActionDao;
import app.data.repository.AppDao;
import app.data.repository.AppSettings;
import app.notification.ui.ClearNotificationViewModel;
import app.notifications.details.NotificationDetailsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.dsl.ModuleKt;

public final class AppModules {

	public static final Module dataModule = ModuleKt.module(false, false, ModuleInit.dataInit);
	public static final Module viewModelModule = ModuleKt.module(false, false, ModuleInit.viewModelInit);
	/**
	 * An empty registration block, so loading this module adds no definitions.
	 */
	public static final Module emptyModule = ModuleKt.module(false, false, ModuleInit.emptyInit);

	/**
	 * One class serves all three modules; the index given to the constructor chooses which block
	 * invoke runs when Koin applies the lambda to a new Module.
	 */
	public static final class ModuleInit extends Lambda implements Function1 {

		public static final ModuleInit emptyInit = new ModuleInit(0);
		public static final ModuleInit dataInit = new ModuleInit(1);
		public static final ModuleInit viewModelInit = new ModuleInit(2);

		public final int index;

		@Override
		public final Object invoke(Object o) {
			// This empty list is passed to every definition as its extra bound types, so each
			// definition is found only under the class named in it.
			List emptyList = CollectionsKt.emptyList();
			Unit unit = Unit.INSTANCE;
			switch (this.index) {
				case 0:
					Intrinsics.checkNotNullParameter((Module) o, "$receiver");
					return unit;
				case 1: {
					Module module = (Module) o;
					Intrinsics.checkNotNullParameter(module, "$receiver");
					DataSourceDefinition definition1 = DataSourceDefinition.instance;
					ScopeDefinition scope1 = module.getRootScope();
					Options options1 = module.makeOptions(false, false);
					// Single kind: Koin builds each of these three once per root scope and returns
					// the same instance on later requests.
					Kind kind = Kind.Single;
					// Callers resolve this binding by AppSettings, although DataSourceDefinition
					// builds a PreferencesSettings.
					scope1.save(new BeanDefinition<>(scope1, Reflection.getOrCreateKotlinClass(AppSettings.class), null, definition1, kind,
							emptyList, options1, new Properties(), new Callbacks<>()), false);
					DatabaseDefinition definition2 = DatabaseDefinition.instance;
					ScopeDefinition scope2 = module.getRootScope();
					Options options2 = module.makeOptions(false, false);
					scope2.save(new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(ActionDao.class), null, definition2, kind,
							emptyList, options2, new Properties(), new Callbacks<>()), false);
					RepositoryDefinition definition3 = RepositoryDefinition.instance;
					ScopeDefinition scope3 = module.getRootScope();
					Options options3 = module.makeOptions(false, false);
					// Bound under AppDao, although RepositoryDefinition builds a DefaultRepository
					// from the ActionDao above; both view models resolve this key.
					scope3.save(new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(AppDao.class), null, definition3, kind,
							emptyList, options3, new Properties(), new Callbacks<>()), false);
					return unit;
				}
				case 2: {
					Module module = (Module) o;
					Intrinsics.checkNotNullParameter(module, "$receiver");
					UseCaseDefinition definition1 = UseCaseDefinition.instance;
					ScopeDefinition scope1 = module.getRootScope();
					Options options1 = module.makeOptions(false, false);
					// Factory kind: a new view model is built on every request instead of being
					// cached.
					Kind kind = Kind.Factory;
					BeanDefinition beanDefinition1 = new BeanDefinition<>(scope1, Reflection.getOrCreateKotlinClass(ClearNotificationViewModel.class), null,
							definition1, kind, emptyList, options1, new Properties(), new Callbacks<>());
					scope1.save(beanDefinition1, false);
					// Flags the saved definition as a view model so that Koin's Android view-model
					// helpers treat it as one.
					ModuleExtKt.setIsViewModel(beanDefinition1);
					// This definition reads a String from the call's parameters, so requests for
					// NotificationDetailsViewModel must pass one.
					ParamDefinition definition2 = ParamDefinition.instance;
					ScopeDefinition scope2 = module.getRootScope();
					Options options2 = module.makeOptions(false, false);
					BeanDefinition beanDefinition2 = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(NotificationDetailsViewModel.class), null,
							definition2, kind, emptyList, options2, new Properties(), new Callbacks<>());
					scope2.save(beanDefinition2, false);
					ModuleExtKt.setIsViewModel(beanDefinition2);
					return unit;
				}
				default:
					// Any index other than 0, 1 or 2 throws a NullPointerException here.
					throw null;
			}
		}

		/**
		 * The 1 passed to Lambda is the arity: one argument, the Module receiver.
		 */
		public ModuleInit(int i) {
			super(1);
			this.index = i;
		}
	}
}
