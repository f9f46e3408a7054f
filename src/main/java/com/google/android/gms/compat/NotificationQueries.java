package com.google.android.gms.compat;

import java.util.List;

/**
 * Queries on the table UserNotification (AppDatabase.notificationDao()); NotificationDao implements them.
 */
public interface NotificationQueries {
    // Every row, newest first.
    List<UserNotification> getAll();

    // Replaces the whole table by the given rows.
    void insertAll(List<? extends UserNotification> list);
}
