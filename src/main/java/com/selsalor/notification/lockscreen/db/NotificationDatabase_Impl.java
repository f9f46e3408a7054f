/*
 * Implements NotificationDatabase with a single table, UserNotification, that is created by one
 * SQL statement and checked again column by column when the database is opened. d builds a yd from
 * the configuration with an anonymous yd.a whose callbacks create or drop the table, record the
 * open database and validate the schema. It then wraps that yd in an re and refuses a
 * configuration without a context. notificationDao lazily creates one di0 bound to this database
 * and caches it in daoInstance.
 */
package com.selsalor.notification.lockscreen.db;

import android.content.Context;

import com.google.android.gms.compat.ci0;
import com.google.android.gms.compat.di0;
import com.google.android.gms.compat.ee;
import com.google.android.gms.compat.fe;
import com.google.android.gms.compat.le;
import com.google.android.gms.compat.me_2;
import com.google.android.gms.compat.rd;
import com.google.android.gms.compat.re;
import com.google.android.gms.compat.se;
import com.google.android.gms.compat.wd;
import com.google.android.gms.compat.xd;
import com.google.android.gms.compat.yd;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unchecked")
public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * volatile so the unlocked first read in notificationDao sees a fully constructed di0 once
     * another thread has published it.
     */
    public volatile ci0 daoInstance;

    @Override
    public me_2 d(rd configuration) {
        yd openHelper = new yd(configuration, new yd.a(1) {
            @Override
            public void b(le db) {
                // Only UserNotification is dropped; the master table created in a is left in
                // place.
                db.f("DROP TABLE IF EXISTS `UserNotification`");
                if (NotificationDatabase_Impl.this.g != null) {
                    int size = NotificationDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((xd.b) NotificationDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void a(le db) {
                // nid, nidnotification and ntimepost are NOT NULL, and nid is the primary key; the
                // text columns accept null.
                db.f("CREATE TABLE IF NOT EXISTS `UserNotification` (`nid` INTEGER NOT NULL, `nidnotification` INTEGER NOT NULL, `npackagename` TEXT, `nappname` TEXT, `ntimepost` INTEGER NOT NULL, `ntitle` TEXT, `ncontent` TEXT, `nkey` TEXT, PRIMARY KEY(`nid`))");
                db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row however often this runs;
                // the hash is the same string passed as the first string argument to yd below.
                db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb4c2beabf1c5e728c267b2c0cf74bee')");
            }

            @Override
            public void c(le db) {
                if (NotificationDatabase_Impl.this.g != null) {
                    int size = NotificationDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((xd.b) NotificationDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(le db) {
                // The database is stored in field a before i(db) runs and before each element of g
                // has a(db) called on it.
                NotificationDatabase_Impl.this.a = db;
                NotificationDatabase_Impl.this.i(db);
                if (NotificationDatabase_Impl.this.g != null) {
                    int size = NotificationDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((xd.b) NotificationDatabase_Impl.this.g.get(i)).a(db);
                    }
                }
            }

            @Override
            public void e(le db) {
            }

            @Override
            public void f(le db) {
                ee.a(db);
            }

            @Override
            public yd.b g(le db) {
                HashMap hashMap = new HashMap(8);
                // The third argument is true for exactly the three NOT NULL columns, and the
                // fourth is 1 only for nid, matching PRIMARY KEY(`nid`) in the CREATE statement.
                hashMap.put("nid", new fe.a("nid", "INTEGER", true, 1, null, 1));
                hashMap.put("nidnotification", new fe.a("nidnotification", "INTEGER", true, 0, null, 1));
                hashMap.put("npackagename", new fe.a("npackagename", "TEXT", false, 0, null, 1));
                hashMap.put("nappname", new fe.a("nappname", "TEXT", false, 0, null, 1));
                hashMap.put("ntimepost", new fe.a("ntimepost", "INTEGER", true, 0, null, 1));
                hashMap.put("ntitle", new fe.a("ntitle", "TEXT", false, 0, null, 1));
                hashMap.put("ncontent", new fe.a("ncontent", "TEXT", false, 0, null, 1));
                hashMap.put("nkey", new fe.a("nkey", "TEXT", false, 0, null, 1));
                // The expected table carries the eight columns plus two empty sets, and it is
                // compared whole against what fe.a reads from the open database.
                fe expected = new fe("UserNotification", hashMap, new HashSet(0), new HashSet(0));
                fe found = fe.a(db, "UserNotification");
                if (expected.equals(found)) {
                    return new yd.b(true, null);
                }
                // On any difference the result is false, with a message that holds both the
                // expected and the found descriptions for diagnosis.
                return new yd.b(false, "UserNotification(com.selsalor.notification.lockscreen.db.UserNotification).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "cb4c2beabf1c5e728c267b2c0cf74bee", "080ae5909f33391b7567558bf416f8b9");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context falls through to the IllegalArgumentException below, so no helper is
        // created.
        if (context != null) {
            se factory = (se) configuration.a;
            return new re(context, name, openHelper, false);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap();
        // ci0 is registered with an empty list.
        hashMap.put(ci0.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public wd c() {
        // Built with two empty maps and the single table name UserNotification.
        return new wd(this, new HashMap(0), new HashMap(0), "UserNotification");
    }

    @Override
    public ci0 notificationDao() {
        // Fast path without locking once the instance exists.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        ci0 dao;
        synchronized (this) {
            // Checked again under the lock so that two threads which both passed the first check
            // still create only one di0.
            if (this.daoInstance == null) {
                this.daoInstance = new di0(this);
            }
            dao = this.daoInstance;
        }
        return dao;
    }
}
