package com.selsalor.notification.lockscreen.db;

import android.content.Context;

import com.google.android.gms.compat.bh;
import com.google.android.gms.compat.ci0;
import com.google.android.gms.compat.d6;
import com.google.android.gms.compat.di0;
import com.google.android.gms.compat.dy;
import com.google.android.gms.compat.jp0;
import com.google.android.gms.compat.mh;
import com.google.android.gms.compat.no0;
import com.google.android.gms.compat.oo0;
import com.google.android.gms.compat.p70;
import com.google.android.gms.compat.q70;
import com.google.android.gms.compat.qu;
import com.google.android.gms.compat.ru;
import com.google.android.gms.compat.yq;
import com.google.android.gms.compat.z40;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Builds the open helper for the UserNotification and hide_app_table tables and checks their
 * schema on open. It hands out one lazily created instance per DAO type.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile q70 hideAppDao;
    public volatile ru userNotificationDao;

    @Override
    public final oo0 e(mh configuration) {
        // a creates the tables on a fresh database. IF NOT EXISTS makes a repeat run harmless.
        di0 db = new di0(configuration, new di0.a(2) {
            @Override
            public final void a(no0 db) {
                yq db2 = (yq) db;
                db2.m("CREATE TABLE IF NOT EXISTS `UserNotification` (`nid` INTEGER NOT NULL, `nidnotification` INTEGER NOT NULL, `npackagename` TEXT, `nappname` TEXT, `ntimepost` INTEGER NOT NULL, `ntitle` TEXT, `ncontent` TEXT, `nkey` TEXT, PRIMARY KEY(`nid`))");
                db2.m("CREATE TABLE IF NOT EXISTS `hide_app_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT NOT NULL, `packageName` TEXT NOT NULL, `className` TEXT NOT NULL)");
                db2.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash to the
                // constructor below. A schema change must update both, together with the DDL and
                // the expected columns in g.
                db2.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6022fd2dfd798575dbd84ce44c73d594')");
            }

            @Override
            public final void b(no0 db) {
                yq db2 = (yq) db;
                // b drops both tables. Entries in f are only null-checked here, and none of them
                // is called.
                db2.m("DROP TABLE IF EXISTS `UserNotification`");
                db2.m("DROP TABLE IF EXISTS `hide_app_table`");
                List<ci0.b> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public final void c() {
                List<ci0.b> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public final void d(no0 db) {
                // The open database is stored in a before l(db) and the callbacks in f run, and
                // each of them gets the same db.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.l(db);
                List<ci0.b> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.f.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(no0 db) {
                bh.a(db);
            }

            @Override
            public final di0.b g(no0 db) {
                // g compares what the database holds with the DDL in a. The first table that
                // differs returns false with the expected and found descriptions, and
                // UserNotification is checked before hide_app_table.
                HashMap<String, jp0.a> _columnsUserNotification = new HashMap<>(8);
                // The third argument mirrors NOT NULL in the DDL, and the fourth is 1 only on the
                // primary key column.
                _columnsUserNotification.put("nid", new jp0.a("nid", "INTEGER", true, 1, null, 1));
                _columnsUserNotification.put("nidnotification", new jp0.a("nidnotification", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("npackagename", new jp0.a("npackagename", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nappname", new jp0.a("nappname", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ntimepost", new jp0.a("ntimepost", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("ntitle", new jp0.a("ntitle", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ncontent", new jp0.a("ncontent", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nkey", new jp0.a("nkey", "TEXT", false, 0, null, 1));
                HashSet<jp0.b> _foreignKeysUserNotification = new HashSet<>(0);
                HashSet<jp0.d> _indicesUserNotification = new HashSet<>(0);
                jp0 _infoUserNotification = new jp0("UserNotification", _columnsUserNotification, _foreignKeysUserNotification, _indicesUserNotification);
                jp0 _existingUserNotification = jp0.a(db, "UserNotification");
                if (!_infoUserNotification.equals(_existingUserNotification)) {
                    return new di0.b(false, "UserNotification(com.selsalor.notification.lockscreen.db.notification.UserNotification).\n Expected:\n" + _infoUserNotification + "\n Found:\n" + _existingUserNotification);
                }
                HashMap<String, jp0.a> _columnsHideAppTable = new HashMap<>(4);
                // id is not marked NOT NULL because its DDL declares only INTEGER PRIMARY KEY
                // AUTOINCREMENT. Adding NOT NULL on one side alone makes this check fail.
                _columnsHideAppTable.put("id", new jp0.a("id", "INTEGER", false, 1, null, 1));
                _columnsHideAppTable.put("label", new jp0.a("label", "TEXT", true, 0, null, 1));
                _columnsHideAppTable.put("packageName", new jp0.a("packageName", "TEXT", true, 0, null, 1));
                _columnsHideAppTable.put("className", new jp0.a("className", "TEXT", true, 0, null, 1));
                HashSet<jp0.b> _foreignKeysHideAppTable = new HashSet<>(0);
                HashSet<jp0.d> _indicesHideAppTable = new HashSet<>(0);
                jp0 _infoHideAppTable = new jp0("hide_app_table", _columnsHideAppTable, _foreignKeysHideAppTable, _indicesHideAppTable);
                jp0 _existingHideAppTable = jp0.a(db, "hide_app_table");
                if (!_infoHideAppTable.equals(_existingHideAppTable)) {
                    return new di0.b(false, "hide_app_table(com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity).\n Expected:\n" + _infoHideAppTable + "\n Found:\n" + _existingHideAppTable);
                }
                return new di0.b(true, null);
            }
        }, "6022fd2dfd798575dbd84ce44c73d594", "3a76a5bdcbc41b87bddf0ba46f98a629");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context throws here, before any database is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        oo0.b sqliteConfig = new oo0.b(context, name, db, false);
        return configuration.a.a(sqliteConfig);
    }

    @Override
    public final dy d() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These names must match the table names used in the DDL.
        return new dy(this, shadowTablesMap, viewTables, "UserNotification", "hide_app_table");
    }

    @Override
    public final Set<Class<? extends d6>> g() {
        return new HashSet<>();
    }

    @Override
    public final List f() {
        return Arrays.asList(new z40[0]);
    }

    @Override
    public final qu hideAppDao() {
        // This is double-checked lazy creation. The volatile field is read without locking, then
        // checked again under the lock, so only one ru is created even when threads race.
        if (this.userNotificationDao != null) {
            return this.userNotificationDao;
        }
        synchronized (this) {
            if (this.userNotificationDao == null) {
                this.userNotificationDao = new ru(this);
            }
            return this.userNotificationDao;
        }
    }

    @Override
    public final p70 appDao() {
        // Same pattern for the hideAppDao field, which holds a q70.
        if (this.hideAppDao != null) {
            return this.hideAppDao;
        }
        synchronized (this) {
            if (this.hideAppDao == null) {
                this.hideAppDao = new q70(this);
            }
            return this.hideAppDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each DAO type maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(qu.class, Collections.emptyList());
        map.put(p70.class, Collections.emptyList());
        return map;
    }
}
