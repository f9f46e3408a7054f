/*
 * A DAO for the Preference table. a reads one long_value by key through a prepared query. b stores
 * one entry inside a transaction, through an insertion adapter that is created once with the DAO
 * and reused for every call.
 */
package com.google.android.gms.compat;

import android.database.Cursor;

public final class PreferenceDaoImpl implements kb0
{
    public final ci0 a;
    public final PreferenceDaoInsertionAdapter b;
    
    public PreferenceDaoImpl(final ci0 database) {
        this.a = database;
        this.b = new PreferenceDaoInsertionAdapter(database);
    }
    
    /**
     * Returns null when the key has no row or its long_value is NULL.
     */
    public final Long a(final String key) {
        final ei0 query = ei0.a("SELECT long_value FROM Preference where `key`=?", 1);
        // Index 1 binds the key to the only placeholder in the SQL, matching the argument count of
        // 1 given to ei0.a.
        query.n(1, key);
        this.a.b();
        final ci0 database = this.a;
        Long value = null;
        final Cursor cursor = database.n(query);
        try {
            // Only the first row is read. Since the adapter inserts with OR REPLACE on the key,
            // there is no second row for the same key.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0);
            }
            return value;
        }
        finally {
            // The cursor and query are released even if reading fails.
            cursor.close();
            query.j();
        }
    }
    
    public final void b(final jb0 preference) {
        this.a.b();
        // o() is reached only when the insert succeeds; k() ends the transaction either way.
        this.a.c();
        try {
            this.b.g(preference);
            this.a.o();
        }
        finally {
            this.a.k();
        }
    }
}
