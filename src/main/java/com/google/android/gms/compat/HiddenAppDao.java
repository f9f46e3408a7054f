/*
 * Room-style hand-written DAO over hide_app_table. getAll runs a query on the database's
 * connection and maps each cursor row to a HiddenApp. replaceAll swaps the whole table inside one
 * transaction. Both assert they are not inside a suspending transaction, so neither may be called
 * from a coroutine-held transaction.
 */
package com.google.android.gms.compat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for hide_app_table rows, in the way of NotificationDao.
 */
public final class HiddenAppDao implements HiddenAppQueries {
    /**
     * The database that both the queries and the transaction use.
     */
    public final RoomDatabase db;

    public HiddenAppDao(RoomDatabase database) {
        this.db = database;
    }

    @Override
    public final List<HiddenApp> getAll() {
        // The query takes no arguments, so 0 is passed. It goes back to the pool in the finally
        // block.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM hide_app_table", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = this.db.query(roomQuery);
        try {
            // Looks up each column index once, before the loop. A missing column throws at once
            // instead of giving wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int classNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "className");
            // The list is sized to the row count, so it does not grow while rows are added.
            ArrayList<HiddenApp> apps = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HiddenApp app = new HiddenApp();
                // Each column is null-checked, so a NULL cell becomes a null field instead of 0 or
                // an empty string.
                app.id = cursor.isNull(idIndex) ? null : cursor.getInt(idIndex);
                app.label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                app.packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                app.className = cursor.isNull(classNameIndex) ? null : cursor.getString(classNameIndex);
                apps.add(app);
            }
            return apps;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Deletes every row, then inserts the given apps (id left to AUTOINCREMENT), in one
     * transaction, so a failed insert also keeps the old rows.
     */
    @Override
    public final void replaceAll(List<HiddenApp> apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The delete runs inside the same transaction as the inserts that follow it.
            this.db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM hide_app_table");
            // The statement is compiled once and reused for every app.
            SupportSQLiteStatement insert = this.db.compileStatement(
                    "INSERT INTO hide_app_table (label, packageName, className) VALUES (?, ?, ?)");
            for (HiddenApp app : apps) {
                // Each row's values are bound into slots 1 to 3; id is not bound, so SQLite
                // assigns it.
                insert.bindString(1, app.label);
                insert.bindString(2, app.packageName);
                insert.bindString(3, app.className);
                insert.executeInsert();
                // Bindings are cleared so no value from one app stays on the statement for the
                // next.
                insert.clearBindings();
            }
            // Success is marked only after every insert. endTransaction then commits, and
            // otherwise it rolls back to the old rows.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
