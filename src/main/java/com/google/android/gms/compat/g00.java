package com.google.android.gms.compat;

/**
 * A row of the time-grouped notification list (y70): a day header (ju), a notification (in) or the
 * footer (e9).
 */
public abstract class g00 {
    // Position of the row in the list, counted over headers and notifications alike.
    public int a;

    // 0 for a row that ends the day above it (a header, or the footer), 1 for a notification.
    public abstract int a();

    public final int getType() {
        return a();
    }
}
