package com.google.android.gms.compat;

/**
 * Listener of the settings keypad (SettingKeypadView / cl0): a digit key or the delete key was
 * tapped.
 */
public interface iz {
    void onKeypadNumber(int number);

    void onKeypadDelete();
}
