/*
 * Room insertion adapter for UserNotification: createQuery supplies an INSERT OR REPLACE statement
 * over eight columns, and bind fills its placeholders from one entity. A row that clashes with an
 * existing one on a unique key replaces it instead of raising a constraint error.
 */
package com.google.android.gms.compat;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationInsertAdapter extends EntityInsertionAdapter {
    public NotificationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `UserNotification` (`nid`,`nidnotification`,`npackagename`,`nappname`,`ntimepost`,`ntitle`,`ncontent`,`nkey`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        UserNotification userNotification = (UserNotification) entity;
        supportSQLiteStatement.bindLong(1, userNotification.id);
        supportSQLiteStatement.bindLong(2, userNotification.notificationId);
        if (userNotification.packageName == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, userNotification.packageName);
        }
        if (userNotification.appName == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, userNotification.appName);
        }
        supportSQLiteStatement.bindLong(5, userNotification.timePosted);
        if (userNotification.title == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, userNotification.title);
        }
        if (userNotification.content == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, userNotification.content);
        }
        if (userNotification.key == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, userNotification.key);
        }
    }
}
