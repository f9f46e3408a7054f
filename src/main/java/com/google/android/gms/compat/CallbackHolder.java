/*
 * Holds a replaceable DatabaseHelper.Callback reference while typed as a SqliteDatabase.
 */
package com.google.android.gms.compat;

public final class CallbackHolder implements SqliteDatabase {
    public DatabaseHelper.Callback callback;
}
