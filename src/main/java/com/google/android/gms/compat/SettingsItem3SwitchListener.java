/*
 * On and off arrive through the same call, so the handler must read the switch itself to tell them
 * apart. btnEvent is fetched at each change, so it may be assigned after this listener is
 * installed, and while it is null changes are dropped.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.customview.SettingsItem3;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * SettingsItem3's switch listener: passes both changes on to the row's btnEvent, with the row.
 */
public final class SettingsItem3SwitchListener implements SwitchButton.OnStateChangedListener {
    public final SettingsItem3 item;

    public SettingsItem3SwitchListener(SettingsItem3 item) {
        this.item = item;
    }

    @Override
    public final void onChecked(SwitchButton view) {
        SettingsSwitchListener event = item.btnEvent;
        if (event != null) {
            event.onSwitchChanged(view, item);
        }
    }

    @Override
    public final void onUnchecked(SwitchButton view) {
        SettingsSwitchListener event = item.btnEvent;
        if (event != null) {
            event.onSwitchChanged(view, item);
        }
    }
}
