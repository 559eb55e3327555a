/*
 * A Koin definition for ActionDao that returns the DAO of a Room database held in
 * AppDatabase.instance. When that field is null, it builds the database from the application
 * context under the name app_database and stores it there.
 */
package app.di;

import android.content.Context;

import com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DatabaseDefinition extends Lambda implements Function2 {
	public static final DatabaseDefinition instance = new DatabaseDefinition();

	@Override public Object invoke(Object receiver, Object parameters) {
		Scope scope = (Scope) receiver;
		DefinitionParameters params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(scope, "$receiver");
		Intrinsics.checkNotNullParameter(params, "it");
		AppDatabase.Companion companion = AppDatabase.companion;
		Context context = ModuleExtKt.androidContext(scope);
		Intrinsics.checkNotNullParameter(context, "context");
		// Reads the static cache; when it is already set, no lock is taken and the stored
		// database's DAO is returned directly.
		AppDatabase database = AppDatabase.instance;
		if (database == null) {
			// Builds and publishes the database while holding the companion object's lock.
			synchronized (companion) {
				// getApplicationContext ties the database to the application's lifetime, whatever
				// context Koin supplied.
				RoomDatabase built = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
				Intrinsics.checkNotNullExpressionValue(built, "Room.databaseBuilder(\n  \u2026                ).build()");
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
