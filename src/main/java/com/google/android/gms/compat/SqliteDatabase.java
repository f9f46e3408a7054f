/*
 * Declares a Closeable SQLite database handle: raw and bound queries, SQL execution, statement
 * compilation, transaction control with yielding, and status checks such as path, open state, lock
 * ownership and attached databases.
 */
package com.google.android.gms.compat;

import android.database.Cursor;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    Cursor rawQuery(String query);

    String getPath();

    boolean isOpen();

    void beginTransaction();

    void endTransaction();

    boolean inTransaction();

    List<Pair<String, String>> getAttachedDbs();

    boolean isDbLockedByCurrentThread();

    void execSQL(String query);

    void setTransactionSuccessful();

    Cursor rawQueryWithArgs(SupportSQLiteQuery query);

    void execSQLWithArgs(String query, Object[] bindArgs);

    SupportSQLiteStatement compileStatement(String query);

    void yieldIfContended();
}
