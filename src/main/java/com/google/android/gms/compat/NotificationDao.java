/*
 * Room data access for stored UserNotification rows. getAll reads every row newest first by
 * ntimepost and maps each column onto a UserNotification. insertAll replaces the table's contents
 * by running deleteAll and insertInternal inside one outer transaction, so if either throws, the
 * outer transaction is never marked successful and the old rows remain. deleteAll borrows a
 * reusable statement from NotificationDeleteAllQuery, while insertInternal leaves binding to
 * NotificationInsertAdapter.
 */
package com.google.android.gms.compat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDao implements NotificationQueries {
    public final RoomDatabase db;
    public final NotificationInsertAdapter insertionAdapter;
    public final NotificationDeleteAllQuery deleteAllQuery;

    public NotificationDao(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new NotificationInsertAdapter(this.db);
        this.deleteAllQuery = new NotificationDeleteAllQuery(this.db);
        new AtomicBoolean(false);
    }

    @Override
    public final List<UserNotification> getAll() {
        // Takes zero bind arguments; the pooled query object is released in finally together with
        // the cursor.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM usernotification ORDER BY ntimepost DESC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = this.db.query(statement);
        try {
            // Indices are looked up by column name, so the table's column order does not matter
            // here.
            int idIndex = CursorUtil.getColumnIndex(cursor, "nid");
            int notificationIdIndex = CursorUtil.getColumnIndex(cursor, "nidnotification");
            int packageNameIndex = CursorUtil.getColumnIndex(cursor, "npackagename");
            int appNameIndex = CursorUtil.getColumnIndex(cursor, "nappname");
            int timePostedIndex = CursorUtil.getColumnIndex(cursor, "ntimepost");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "ntitle");
            int contentIndex = CursorUtil.getColumnIndex(cursor, "ncontent");
            int keyIndex = CursorUtil.getColumnIndex(cursor, "nkey");
            // Presized to the row count; an empty table gives an empty list, not null.
            ArrayList<UserNotification> notifications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                UserNotification userNotification = new UserNotification();
                userNotification.id = cursor.getInt(idIndex);
                userNotification.notificationId = cursor.getInt(notificationIdIndex);
                String key = null;
                // Text columns may be NULL and map to null fields, while nid, nidnotification and
                // ntimepost are read directly as numbers.
                userNotification.packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                userNotification.appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                userNotification.timePosted = cursor.getLong(timePostedIndex);
                userNotification.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                userNotification.content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                if (!cursor.isNull(keyIndex)) {
                    key = cursor.getString(keyIndex);
                }
                userNotification.key = key;
                notifications.add(userNotification);
            }
            return notifications;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final void insertAll(List<? extends UserNotification> list) {
        // The begin and end calls in deleteAll and insertInternal nest inside this transaction;
        // without it, a failed insert after a successful delete would leave the table empty.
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
        // The statement is borrowed from deleteAllQuery and must be handed back in finally so it can
        // be reused.
        SupportSQLiteStatement statement = this.deleteAllQuery.acquire();
        this.db.beginTransaction();
        try {
            // Runs in its own transaction, so it also commits when called outside insertAll.
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllQuery.release(statement);
        }
    }

    public final void insertInternal(List<? extends UserNotification> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter binds and executes each entity; because its statement is INSERT OR
            // REPLACE, a clashing row is overwritten rather than causing a failure.
            this.insertionAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
