package com.google.android.gms.compat;

import android.app.PendingIntent;

/**
 * One notification as the lock screen lists it: built by NotificationService from the active
 * notifications and by LockScreenUtils.loadStoredNotifications() from the stored UserNotification rows.
 */
public final class j80 {
    // Position in the service's list (stored as the row's nid).
    public int a;
    // StatusBarNotification id.
    public int b;
    // Package name of the posting app.
    public String c;
    // App label.
    public String d;
    // Post time in milliseconds.
    public long e;
    // Title.
    public String f;
    // Text.
    public String g;
    // StatusBarNotification key.
    public String h;
    // Whether the notification may be cleared.
    public boolean i;
    // Content intent, sent when the notification is opened.
    public PendingIntent j;
    // Time label shown in the list (LockScreenUtils.formatPostedTime).
    public String k;

    // The names the Kotlin adapter (NotificationGroupAdapter) reads.
    public final int getId() {
        return a;
    }

    public final int getNotificationId() {
        return b;
    }

    public final String getKey() {
        return h;
    }
}
