package com.google.android.gms.compat;

/**
 * The title-grouped list's listener (NotificationGroupAdapter.listener): GroupTitleNotificationView,
 * to which the adapter casts it to remove and open notifications.
 */
public interface NotificationGroupListener {
}
