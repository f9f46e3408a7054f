package com.google.android.gms.compat;

/**
 * One notification in the time-grouped list.
 */
public final class in extends g00 {
    public final LockScreenNotification b;

    public in(LockScreenNotification notification) {
        this.b = notification;
    }

    @Override
    public final int a() {
        return 1;
    }
}
