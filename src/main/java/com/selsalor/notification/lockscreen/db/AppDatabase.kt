/*
 * Provides one Room database named notification_db per process, with two query interfaces and one
 * migration. getInstance builds the database on first call under a lock and caches it in a
 * volatile field, so later callers get the same object. The builder registers MIGRATION_1_2, which
 * adds hide_app_table when a version 1 database is opened.
 */
package com.selsalor.notification.lockscreen.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.compat.NotificationQueries
import com.google.android.gms.compat.HiddenAppQueries

abstract class AppDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationQueries

    abstract fun hideAppDao(): HiddenAppQueries
    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase {
            // The null check and the build both run inside the lock, so two threads calling at the
            // same time on first use cannot build two databases. Passing applicationContext keeps
            // the caller's Activity from being held by the cached instance.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    val builder = Room
                        .databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "notification_db"
                        )
                    builder.addMigrations(MIGRATION_1_2)
                    instance = builder.build()
                    INSTANCE = instance
                }
                return instance
            }
        }
        val MIGRATION_1_2: Migration1To2 = Migration1To2()
        class Migration1To2 : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement succeed when the table is already there. The
                // columns must match the schema Room validates after the migration.
                database
                    .execSQL(
                        "CREATE TABLE IF NOT EXISTS `hide_app_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "`label` TEXT NOT NULL, `packageName` TEXT NOT NULL, `className` TEXT NOT NULL)"
                    )
            }
        }
    }
}
