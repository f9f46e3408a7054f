package com.google.android.gms.compat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for UserNotification rows. Every write runs inside a database transaction.
 */
public final class NotificationDao implements NotificationQueries {
    public final RoomDatabase db;
    public final NotificationInsertAdapter insertionAdapter;
    public final NotificationDeleteAdapter deleteAdapter;

    public NotificationDao(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new NotificationInsertAdapter(this.db);
        this.deleteAdapter = new NotificationDeleteAdapter(this.db);
        new AtomicBoolean(false);
    }

    @Override
    public final List<UserNotification> getAll() {
        // Returns rows newest first by post time. The query has no bind arguments, hence the zero.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM usernotification ORDER BY ntimepost DESC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = this.db.query(acquire);
        try {
            // Indices are looked up once by name, so the table's column order does not matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "nid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "nidnotification");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "npackagename");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "nappname");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "ntimepost");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query, "ntitle");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query, "ncontent");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndex(query, "nkey");
            // Capacity is sized to the row count. An empty table yields an empty list, never null.
            ArrayList<UserNotification> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                UserNotification userNotification = new UserNotification();
                userNotification.id = query.getInt(columnIndexOrThrow);
                userNotification.notificationId = query.getInt(columnIndexOrThrow2);
                String str = null;
                // String columns stored as NULL stay null rather than becoming empty strings.
                userNotification.packageName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                userNotification.appName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                userNotification.timePosted = query.getLong(columnIndexOrThrow5);
                userNotification.title = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                userNotification.content = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                if (!query.isNull(columnIndexOrThrow8)) {
                    str = query.getString(columnIndexOrThrow8);
                }
                userNotification.key = str;
                arrayList.add(userNotification);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * Replaces the whole table. The transactions opened by deleteAll and insertInternal nest
     * inside this one, so a failed insert also rolls back the deletion. An empty list leaves the
     * table empty.
     */
    @Override
    public final void insertAll(List<? extends UserNotification> list) {
        this.db.beginTransaction();
        try {
            this.deleteAll();
            this.insertInternal(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public final void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is borrowed from the adapter and must be handed back in finally so it can
        // be reused.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    public final void insertInternal(List<? extends UserNotification> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A later entry that conflicts on a key replaces the earlier one instead of failing
            // the batch.
            this.insertionAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
