/*
 * One callback covers both on and off, so implementations read the new state from switchButton
 * rather than from the call.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * Told when the switch of a settings row (SettingsItem3, SettingsItem4) is tapped; parentRow is the
 * row itself, so the handler can tell rows apart by their id.
 */
public interface SettingsSwitchListener {
    void onSwitchChanged(SwitchButton switchButton, View parentRow);
}
