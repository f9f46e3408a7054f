/*
 * Base row whose position ViewDataLoader fills in list order and whose rowType is read through
 * getType or directly by the adapter's getItemViewType.
 */
package com.google.android.gms.compat;

/**
 * A row of the time-grouped notification list (TimeNotificationAdapter): a day header (TimeListHeaderRow), a notification (TimeListNotificationRow) or the
 * footer (TimeListFooterRow).
 */
public abstract class TimeListRow {
    // Position of the row in the list, counted over headers and notifications alike.
    public int position;

    // 0 for a row that ends the day above it (a header, or the footer), 1 for a notification.
    public abstract int rowType();

    public final int getType() {
        return rowType();
    }
}
