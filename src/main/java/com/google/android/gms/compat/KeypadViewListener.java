/*
 * Two separate callbacks, so an implementer handles digit entry and deletion apart; the tapped
 * digit arrives as an int.
 */
package com.google.android.gms.compat;

/**
 * Listener of the settings keypad (SettingKeypadView / SettingKeypadAdapter): a digit key or the
 * delete key was tapped.
 */
public interface KeypadViewListener {
    void onKeypadNumber(int number);

    void onKeypadDelete();
}
