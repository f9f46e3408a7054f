/*
 * Marks the end of the time-grouped list; ViewDataLoader always appends one after the last
 * notification, even when there are none.
 */
package com.google.android.gms.compat;

/**
 * Footer closing the time-grouped list. Like a header it ends the day above it (type 0), so the
 * loops that clear a day stop there; TimeNotificationAdapter gives it a view of its own.
 */
public final class TimeListFooterRow extends TimeListRow {
    @Override
    public final int rowType() {
        return 0;
    }
}
