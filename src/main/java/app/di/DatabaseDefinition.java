package app.di;

import android.content.Context;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db.AppDatabase;

import d0.s.a.p;
import d0.s.b.j;
import d0.s.b.k;

import x.u.m;

public final class DatabaseDefinition extends k implements p {
	public static final DatabaseDefinition instance = new DatabaseDefinition();

	@Override public Object h(Object receiver, Object parameters) {
		g0.a.c.p.a scope = (g0.a.c.p.a) receiver;
		g0.a.c.m.a params = (g0.a.c.m.a) parameters;
		j.f(scope, "$receiver");
		j.f(params, "it");
		AppDatabase.Companion companion = AppDatabase.companion;
		Context context = a0.e.b.e.a.o(scope);
		j.f(context, "context");
		// Reuses the cached database when one exists.
		AppDatabase database = AppDatabase.instance;
		if (database == null) {
			synchronized (companion) {
				// The application context keeps the database from holding a short-lived context.
				// "app_database" is the file name, so renaming it opens an empty database.
				x.w.k built = m.f(context.getApplicationContext(), AppDatabase.class, "app_database").b();
				j.b(built, "Room.databaseBuilder(\n  \u2026                ).build()");
				database = (AppDatabase) built;
				AppDatabase.instance = database;
			}
		}
		return database.dao();
	}

	public DatabaseDefinition() {
		super(2);
	}
}
