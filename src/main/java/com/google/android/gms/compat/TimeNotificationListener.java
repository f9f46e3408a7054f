package com.google.android.gms.compat;

/**
 * The time-grouped list's listener (TimeNotificationAdapter.listener): GroupTimeNotificationView, to which the adapter
 * and ClickHandler cast it to remove and open notifications.
 */
public interface TimeNotificationListener {
}
