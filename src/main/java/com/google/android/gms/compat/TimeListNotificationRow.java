/*
 * Wraps a LockScreenNotification for binding by TimeNotificationAdapter; rowType 1 sets it apart
 * from headers and the footer.
 */
package com.google.android.gms.compat;

/**
 * One notification in the time-grouped list.
 */
public final class TimeListNotificationRow extends TimeListRow {
    public final LockScreenNotification notification;

    public TimeListNotificationRow(LockScreenNotification notification) {
        this.notification = notification;
    }

    @Override
    public final int rowType() {
        return 1;
    }
}
