/*
 * A reusable Room statement that clears the notification table. Room takes the text from
 * createQuery, compiles it when first needed and shares the compiled statement among its callers.
 */
package com.google.android.gms.compat;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteAllQuery extends SharedSQLiteStatement {
    public NotificationDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every UserNotification row is removed.
        return "DELETE FROM UserNotification";
    }
}
