/*
 * Same forwarding as for SettingsItem3 rows, but through onSwitchBtnEvent, which is read afresh at
 * each change; a null value drops the change. The handler gets the row itself, so it can tell
 * which setting moved by the row's id and read on or off from the switch.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * SettingsItem4's switch listener: passes both changes on to the row's onSwitchBtnEvent, with the
 * row.
 */
public final class SettingsItem4SwitchListener implements SwitchButton.OnStateChangedListener {
    public final SettingsItem4 item;

    public SettingsItem4SwitchListener(SettingsItem4 item) {
        this.item = item;
    }

    @Override
    public final void onChecked(SwitchButton view) {
        SettingsSwitchListener event = item.onSwitchBtnEvent;
        if (event != null) {
            event.onSwitchChanged(view, item);
        }
    }

    @Override
    public final void onUnchecked(SwitchButton view) {
        SettingsSwitchListener event = item.onSwitchBtnEvent;
        if (event != null) {
            event.onSwitchChanged(view, item);
        }
    }
}
