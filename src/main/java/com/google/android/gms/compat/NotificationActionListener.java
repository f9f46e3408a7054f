package com.google.android.gms.compat;

/**
 * Listener of the panel's actions (camera, flash, notification lists), implemented by MService.
 * Its callers cast it to MService and call handlePendingIntent(Intent).
 */
public interface NotificationActionListener {
}
