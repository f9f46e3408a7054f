/*
 * Room database implementation with two tables, UserNotification and hide_app_table, at schema
 * version 2. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and
 * validates that schema, then hands it to the SQLite helper factory from the configuration. The
 * two DAOs are built lazily on first request and share this database instance. The invalidation
 * tracker covers the same two tables, and clearAllTables empties both in one transaction.
 */
package com.selsalor.notification.lockscreen.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.compat.NotificationDao;
import com.google.android.gms.compat.NotificationQueries;
import com.google.android.gms.compat.HiddenAppQueries;
import com.google.android.gms.compat.HiddenAppDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Both DAO fields are null until their accessor is first called; volatile makes the unlocked
     * read in the double-checked accessors see a fully built object.
     */
    public volatile NotificationDao _notificationDao;
    public volatile HiddenAppDao _hideAppDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // createAllTables creates the tables on a fresh database. IF NOT EXISTS makes a repeat run harmless.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // nid is a plain INTEGER primary key, so it must be supplied on insert. The
                // nullable TEXT columns match notNull false in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserNotification` (`nid` INTEGER NOT NULL, `nidnotification` INTEGER NOT NULL, `npackagename` TEXT, `nappname` TEXT, `ntimepost` INTEGER NOT NULL, `ntitle` TEXT, `ncontent` TEXT, `nkey` TEXT, PRIMARY KEY(`nid`))");
                // The id column has no NOT NULL, which is why onValidateSchema expects notNull
                // false for it. Inserting a null id lets SQLite assign the next value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hide_app_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT NOT NULL, `packageName` TEXT NOT NULL, `className` TEXT NOT NULL)");
                // Room's bookkeeping table, which holds a single row with id 42 storing the schema
                // identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash to the
                // constructor below. A schema change must update both, together with the DDL and
                // the expected columns in onValidateSchema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6022fd2dfd798575dbd84ce44c73d594')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // dropAllTables drops both tables. Entries in mCallbacks are only null-checked
                // here, and none of them is called.
                db.execSQL("DROP TABLE IF EXISTS `UserNotification`");
                db.execSQL("DROP TABLE IF EXISTS `hide_app_table`");
                // mCallbacks stays null when no callbacks were registered, so the loop is skipped.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // onCreate runs the same null-check-only loop as dropAllTables.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored in mDatabase before internalInitInvalidationTracker(db)
                // and the callbacks in mCallbacks run, and each of them gets the same db.
                AppDatabase_Impl.this.mDatabase = db;
                // The tracker is set up with this db before any callback's onOpen runs, so
                // callbacks see tracking already in place.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before a migration runs; this schema
                // declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // onValidateSchema compares what the database holds with the DDL in createAllTables. The first table that
                // differs returns false with the expected and found descriptions, and
                // UserNotification is checked before hide_app_table.
                HashMap<String, TableInfo.Column> _columnsUserNotification = new HashMap<>(8);
                // Column arguments are name, type affinity, notNull, primary-key position, default
                // value and creation source. For nid that is INTEGER, not null, position 1 in the
                // key; position 0 on the other columns means they are not part of the key.
                _columnsUserNotification.put("nid", new TableInfo.Column("nid", "INTEGER", true, 1, null, 1));
                _columnsUserNotification.put("nidnotification", new TableInfo.Column("nidnotification", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("npackagename", new TableInfo.Column("npackagename", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nappname", new TableInfo.Column("nappname", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ntimepost", new TableInfo.Column("ntimepost", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("ntitle", new TableInfo.Column("ntitle", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ncontent", new TableInfo.Column("ncontent", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nkey", new TableInfo.Column("nkey", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserNotification = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserNotification = new HashSet<>(0);
                TableInfo _infoUserNotification = new TableInfo("UserNotification", _columnsUserNotification, _foreignKeysUserNotification, _indicesUserNotification);
                // TableInfo.read builds the same description from the live table, and equals
                // compares columns, foreign keys and indices, so a renamed column or a changed NOT
                // NULL fails the check.
                TableInfo _existingUserNotification = TableInfo.read(db, "UserNotification");
                if (!_infoUserNotification.equals(_existingUserNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserNotification(com.selsalor.notification.lockscreen.db.notification.UserNotification).\n Expected:\n" + _infoUserNotification + "\n Found:\n" + _existingUserNotification);
                }
                HashMap<String, TableInfo.Column> _columnsHideAppTable = new HashMap<>(4);
                _columnsHideAppTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHideAppTable.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsHideAppTable.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                _columnsHideAppTable.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHideAppTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHideAppTable = new HashSet<>(0);
                TableInfo _infoHideAppTable = new TableInfo("hide_app_table", _columnsHideAppTable, _foreignKeysHideAppTable, _indicesHideAppTable);
                TableInfo _existingHideAppTable = TableInfo.read(db, "hide_app_table");
                if (!_infoHideAppTable.equals(_existingHideAppTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "hide_app_table(com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity).\n Expected:\n" + _infoHideAppTable + "\n Found:\n" + _existingHideAppTable);
                }
                // Both tables matched, so the result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6022fd2dfd798575dbd84ce44c73d594", "3a76a5bdcbc41b87bddf0ba46f98a629");
        // A null name is allowed and gives an in-memory database, but a null context is rejected
        // before the factory is called.
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
        // The factory from the configuration decides the concrete helper that opens the file and
        // drives openCallback.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Both maps are empty because the schema has no FTS shadow tables and no views; writes to
        // the two named tables notify observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "UserNotification", "hide_app_table");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed.
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list: no automatic migrations are declared between schema versions.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final HiddenAppQueries hideAppDao() {
        // This is double-checked lazy creation. The volatile field is read without locking, then
        // checked again under the lock, so only one HiddenAppDao is created even when threads race.
        if (this._hideAppDao != null) {
            return this._hideAppDao;
        }
        synchronized (this) {
            if (this._hideAppDao == null) {
                this._hideAppDao = new HiddenAppDao(this);
            }
            return this._hideAppDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Empties both tables in one transaction (abstract in RoomDatabase).
        super.assertNotMainThread();
        // assertNotMainThread throws if called on the main thread unless the builder allowed
        // main-thread queries.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `UserNotification`");
            db.execSQL("DELETE FROM `hide_app_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE fails; without setTransactionSuccessful the
            // deletes roll back.
            super.endTransaction();
            // A full WAL checkpoint runs first, and VACUUM only when no transaction is open,
            // because SQLite refuses VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final NotificationQueries notificationDao() {
        // Same pattern for the _notificationDao field, which holds a NotificationDao.
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDao(this);
            }
            return this._notificationDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(HiddenAppQueries.class, Collections.emptyList());
        map.put(NotificationQueries.class, Collections.emptyList());
        return map;
    }
}
