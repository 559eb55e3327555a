/*
 * Implements the Room database behind AppDatabase. It builds the open helper that creates,
 * validates and opens the SQLite file, the invalidation tracker that tells observers about writes,
 * and the single ActionDao. On open, Room compares the identity hash stored in room_master_table
 * with the one passed to RoomOpenHelper, then runs onValidateSchema, which reads each table's
 * actual shape and compares it with the expected columns. The two table names appear in the
 * tracker, the CREATE statements, the DROP statements and the validation, so a rename must be made
 * in all four.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db;

import android.content.Context;

import app.data.dao.ActionDao;
import app.core.shared.data.dao.ActionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Written once under the lock in dao(); volatile so that threads skipping the lock still see a
    * fully built DAO.
    */
   public volatile ActionDao daoImpl;

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // The maps are empty: there are no table aliases and no view-to-table sets, so only the two
      // listed tables are tracked.
      HashMap<String, String> tableAliases = new HashMap<>(0);
      HashMap<String, Set<String>> tableSets = new HashMap<>(0);
      // These table names must match the tables created and validated below.
      return new InvalidationTracker(this, tableAliases, tableSets, new String[]{"notification_item_table", "trusted_app_table"});
   }

   @Override
   public void clearAllTables() {
      throw new UnsupportedOperationException("clearAllTables");
   }

   @Override
   public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
      // 1 is the schema version. Opening a file at another version requires migrations from the
      // configuration, and onPreMigrate and onPostMigrate run around them.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // The column names, types and keys here must match the TableInfo built in
            // onValidateSchema, or validation fails on the next open.
            db.execSQL("CREATE TABLE IF NOT EXISTS `notification_item_table` (`name` TEXT NOT NULL, `text` TEXT NOT NULL, `post_time` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_checked` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `trusted_app_table` (`package_name` TEXT NOT NULL, PRIMARY KEY(`package_name`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This row stores the identity hash. It must equal the first hash passed to
            // RoomOpenHelper below, or Room treats the file as a different schema when it opens
            // it.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32be7822f1f3395990fb0935e4c66f02')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `notification_item_table`");
            db.execSQL("DROP TABLE IF EXISTS `trusted_app_table`");
            List<androidx.room.RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for(int index = 0; index < size; ++index) {
                  Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(index));
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List<androidx.room.RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for(int index = 0; index < size; ++index) {
                  Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(index));
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored before the invalidation tracker is initialized and before the
            // registered callbacks run, because both act on it.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<androidx.room.RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for(int index = 0; index < size; ++index) {
                  AppDatabase_Impl.this.mCallbacks.get(index).onOpen(db);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes full-text-search sync triggers so that a migration can alter tables without
            // stale triggers firing.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column takes the name, the SQL type, a not-null flag, the primary-key position
            // (0 means not in the key, 1 means the first key column) and a default. Here id is the
            // only key column and every column is NOT NULL.
            HashMap<String, TableInfo.Column> notificationColumns = new HashMap<>(6);
            notificationColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
            notificationColumns.put("text", new TableInfo.Column("text", "TEXT", true, 0, (String)null, 1));
            notificationColumns.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, (String)null, 1));
            notificationColumns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, (String)null, 1));
            notificationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            notificationColumns.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> notificationForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> notificationIndices = new HashSet<>(0);
            TableInfo expectedNotifications = new TableInfo("notification_item_table", notificationColumns, notificationForeignKeys, notificationIndices);
            TableInfo foundNotifications = TableInfo.read(db, "notification_item_table");
            StringBuilder message;
            // A mismatch returns at once, so trusted_app_table is checked only when the
            // notification table matches. The message shows both the expected and the found table.
            if (!expectedNotifications.equals(foundNotifications)) {
               message = new StringBuilder();
               message.append("notification_item_table(com.dalrotor.cleaner.antivirus.maxsecurityanti.data.model.NotificationItem).\n Expected:\n");
               message.append(expectedNotifications);
               message.append("\n Found:\n");
               message.append(foundNotifications);
               return new RoomOpenHelper.ValidationResult(false, message.toString());
            } else {
               HashMap<String, TableInfo.Column> trustedColumns = new HashMap<>(1);
               // package_name is the whole primary key, so each package can appear at most once in
               // this table.
               trustedColumns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, (String)null, 1));
               HashSet<TableInfo.ForeignKey> trustedForeignKeys = new HashSet<>(0);
               HashSet<TableInfo.Index> trustedIndices = new HashSet<>(0);
               TableInfo expectedTrusted = new TableInfo("trusted_app_table", trustedColumns, trustedForeignKeys, trustedIndices);
               TableInfo foundTrusted = TableInfo.read(db, "trusted_app_table");
               if (!expectedTrusted.equals(foundTrusted)) {
                  message = new StringBuilder();
                  message.append("trusted_app_table(com.dalrotor.cleaner.antivirus.maxsecurityanti.data.model.TrustedApp).\n Expected:\n");
                  message.append(expectedTrusted);
                  message.append("\n Found:\n");
                  message.append(foundTrusted);
                  return new RoomOpenHelper.ValidationResult(false, message.toString());
               } else {
                  return new RoomOpenHelper.ValidationResult(true, (String)null);
               }
            }
         }
      }, "32be7822f1f3395990fb0935e4c66f02", "c1b81e4e7f91f7aa6f2945c887700d85");
      Context context = configuration.context;
      String name = configuration.name;
      // The configuration must carry a context; without one, creation fails with
      // IllegalArgumentException instead of returning a helper.
      if (context != null) {
         androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
         // The configured factory builds the real SQLite helper, with the RoomOpenHelper above as
         // its callback, so the create, open and validate steps run when the file is first opened.
         return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      } else {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
   }

   @Override
   public ActionDao dao() {
      // Double-checked: the unlocked read serves later calls, and the second check under the lock
      // stops two threads from each creating a DAO.
      if (this.daoImpl != null) {
         return this.daoImpl;
      } else {
         synchronized(this) {
            if (this.daoImpl == null) {
               this.daoImpl = new ActionDao_Impl(this);
            }

            return this.daoImpl;
         }
      }
   }
}
