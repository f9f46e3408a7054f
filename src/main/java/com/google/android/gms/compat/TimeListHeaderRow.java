/*
 * Holds the day label worked out by ViewDataLoader; one is created each time the label changes
 * between consecutive notifications.
 */
package com.google.android.gms.compat;

/**
 * Day header of the time-grouped list: its label (LockScreenUtils.getNotificationDayLabel) and the button that clears the day.
 */
public final class TimeListHeaderRow extends TimeListRow {
    public final String label;

    public TimeListHeaderRow(String label) {
        this.label = label;
    }

    @Override
    public final int rowType() {
        return 0;
    }
}
