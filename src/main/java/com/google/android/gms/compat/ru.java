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
public final class ru implements qu {
    public final RoomDatabase db;

    public ru(RoomDatabase database) {
        this.db = database;
    }

    @Override
    public final List<uu> a() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hide_app_table", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = this.db.query(acquire);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(query, "label");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int classNameIndex = CursorUtil.getColumnIndexOrThrow(query, "className");
            ArrayList<uu> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                uu app = new uu();
                app.a = query.isNull(idIndex) ? null : query.getInt(idIndex);
                app.b = query.isNull(labelIndex) ? null : query.getString(labelIndex);
                app.c = query.isNull(packageNameIndex) ? null : query.getString(packageNameIndex);
                app.d = query.isNull(classNameIndex) ? null : query.getString(classNameIndex);
                arrayList.add(app);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Deletes every row, then inserts the given apps (id left to AUTOINCREMENT), in one
     * transaction, so a failed insert also keeps the old rows.
     */
    @Override
    public final void replaceAll(List<uu> apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM hide_app_table");
            SupportSQLiteStatement insert = this.db.compileStatement(
                    "INSERT INTO hide_app_table (label, packageName, className) VALUES (?, ?, ?)");
            for (uu app : apps) {
                insert.bindString(1, app.b);
                insert.bindString(2, app.c);
                insert.bindString(3, app.d);
                insert.executeInsert();
                insert.clearBindings();
            }
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
