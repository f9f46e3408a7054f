/*
 * Plain mutable record for one lock-screen entry. Builders assign the public fields directly, with
 * no constructor arguments or validation. Only id, notificationId and key have getters; every
 * other field is read as a field.
 */
package com.google.android.gms.compat;

import android.app.PendingIntent;

/**
 * One notification as the lock screen lists it: built by NotificationService from the active
 * notifications and by LockScreenUtils.loadStoredNotifications() from the stored UserNotification rows.
 */
public final class LockScreenNotification {
    // Position in the service's list (stored as the row's nid).
    public int id;
    // StatusBarNotification id.
    public int notificationId;
    // Package name of the posting app.
    public String packageName;
    // App label.
    public String appName;
    // Post time in milliseconds.
    public long postTime;
    // Title.
    public String title;
    // Text.
    public String text;
    // StatusBarNotification key.
    public String key;
    // Whether the notification may be cleared.
    public boolean clearable;
    // Content intent, sent when the notification is opened.
    public PendingIntent contentIntent;
    // Time label shown in the list (LockScreenUtils.formatPostedTime).
    public String timeLabel;

    // The names the Kotlin adapter (NotificationGroupAdapter) reads.
    public final int getId() {
        return id;
    }

    public final int getNotificationId() {
        return notificationId;
    }

    /**
     * Returns null when the builder never assigned key; no default is applied.
     */
    public final String getKey() {
        return key;
    }
}
