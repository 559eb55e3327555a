/*
 * Declares the Room database, which exposes one DAO, ActionDao. The concrete subclass supplies the
 * tables and creates the DAO, and instance holds a copy shared across threads.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.data.db;

import androidx.room.RoomDatabase;

import app.data.dao.ActionDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDatabase extends RoomDatabase {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   public static volatile AppDatabase instance;

   public abstract ActionDao dao();

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
