package app.di;

import app.data.dao.ActionDao;
import app.data.repository.AppDao;
import app.data.repository.AppSettings;
import app.notification.ui.ClearNotificationViewModel;
import app.notifications.details.NotificationDetailsViewModel;

import d0.n;
import d0.p.g;
import d0.s.a.l;
import d0.s.b.j;
import d0.s.b.k;
import d0.s.b.p;

/**
 * dataModule holds the data bindings, viewModelModule the view models, and emptyModule registers
 * nothing.
 */
public final class AppModules {

	public static final g0.a.c.l.a dataModule = a0.e.b.e.a.K0(false, false, ModuleInit.dataInit, 3);
	public static final g0.a.c.l.a viewModelModule = a0.e.b.e.a.K0(false, false, ModuleInit.viewModelInit, 3);
	public static final g0.a.c.l.a emptyModule = a0.e.b.e.a.K0(false, false, ModuleInit.emptyInit, 3);

	public static final class ModuleInit extends k implements l {

		public static final ModuleInit emptyInit = new ModuleInit(0);
		public static final ModuleInit dataInit = new ModuleInit(1);
		public static final ModuleInit viewModelInit = new ModuleInit(2);

		public final int index;

		@Override
		public final Object i(Object o) {
			g emptyList = g.a_4;
			n unit = n.a;
			// Only indexes 0 to 2 exist. Any other value reaches throw null and raises
			// NullPointerException.
			switch (this.index) {
				case 0:
					j.f((g0.a.c.l.a) o, "$receiver");
					return unit;
				case 1: {
					g0.a.c.l.a module = (g0.a.c.l.a) o;
					j.f(module, "$receiver");
					DataSourceDefinition definition1 = DataSourceDefinition.instance;
					g0.a.c.p.b scope1 = module.a;
					g0.a.c.h.d_2 options1 = module.a(false, false);
					// The three data bindings share kind Single. AppDao's definition resolves
					// ActionDao, so removing that binding breaks AppDao.
					g0.a.c.h.c kind = g0.a.c.h.c.Single;
					g0.a.c.p.b.a(scope1, new g0.a.c.h.a<>(scope1, p.a(AppSettings.class), null, definition1, kind,
							emptyList, options1, null, null, 384), false, 2);
					DatabaseDefinition definition2 = DatabaseDefinition.instance;
					g0.a.c.p.b scope2 = module.a;
					g0.a.c.h.d_2 options2 = module.a(false, false);
					g0.a.c.p.b.a(scope2, new g0.a.c.h.a<>(scope2, p.a(ActionDao.class), null, definition2, kind,
							emptyList, options2, null, null, 384), false, 2);
					RepositoryDefinition definition3 = RepositoryDefinition.instance;
					g0.a.c.p.b scope3 = module.a;
					g0.a.c.h.d_2 options3 = module.a(false, false);
					g0.a.c.p.b.a(scope3, new g0.a.c.h.a<>(scope3, p.a(AppDao.class), null, definition3, kind,
							emptyList, options3, null, null, 384), false, 2);
					return unit;
				}
				case 2: {
					g0.a.c.l.a module = (g0.a.c.l.a) o;
					j.f(module, "$receiver");
					UseCaseDefinition definition1 = UseCaseDefinition.instance;
					g0.a.c.p.b scope1 = module.a;
					g0.a.c.h.d_2 options1 = module.a(false, false);
					// View models use kind Factory, unlike the data bindings. Both need AppDao, so
					// dataModule must be loaded with this module.
					g0.a.c.h.c kind = g0.a.c.h.c.Factory;
					g0.a.c.h.a beanDefinition1 = new g0.a.c.h.a<>(scope1, p.a(ClearNotificationViewModel.class), null,
							definition1, kind, emptyList, options1, null, null, 384);
					g0.a.c.p.b.a(scope1, beanDefinition1, false, 2);
					a0.e.b.e.a.c1(beanDefinition1);
					// NotificationDetailsViewModel expects a String as parameter 0 when resolved
					// (see ParamDefinition).
					ParamDefinition definition2 = ParamDefinition.instance;
					g0.a.c.p.b scope2 = module.a;
					g0.a.c.h.d_2 options2 = module.a(false, false);
					g0.a.c.h.a beanDefinition2 = new g0.a.c.h.a<>(scope2, p.a(NotificationDetailsViewModel.class), null,
							definition2, kind, emptyList, options2, null, null, 384);
					g0.a.c.p.b.a(scope2, beanDefinition2, false, 2);
					a0.e.b.e.a.c1(beanDefinition2);
					return unit;
				}
				default:
					throw null;
			}
		}

		public ModuleInit(int i) {
			super(1);
			this.index = i;
		}
	}
}
