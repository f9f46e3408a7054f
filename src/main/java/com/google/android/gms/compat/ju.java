package com.google.android.gms.compat;

/**
 * Day header of the time-grouped list: its label (LockScreenUtils.getNotificationDayLabel) and the button that clears the day.
 */
public final class ju extends g00 {
    public final String b;

    public ju(String label) {
        this.b = label;
    }

    @Override
    public final int a() {
        return 0;
    }
}
