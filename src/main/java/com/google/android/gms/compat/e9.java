package com.google.android.gms.compat;

/**
 * Footer closing the time-grouped list. Like a header it ends the day above it (type 0), so the
 * loops that clear a day stop there; y70 gives it a view of its own.
 */
public final class e9 extends g00 {
    @Override
    public final int a() {
        return 0;
    }
}
