/*
 * Like the setting_item_3 binding but without an icon: the root, btnSwitch4 and title are stored
 * once as passed, with no lookup or null check. The caller supplies views already found in
 * setting_item_4.
 */
package com.google.android.gms.compat;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/** Binding of layout/setting_item_4.xml, held by SettingsItem4. */
public final class SettingItem4Binding {
    public final ConstraintLayout rootView;
    public final SwitchButton btnSwitch4;
    public final CustomTextView tvTitle;

    public SettingItem4Binding(ConstraintLayout root, SwitchButton switchButton, CustomTextView tvTitle) {
        this.rootView = root;
        this.btnSwitch4 = switchButton;
        this.tvTitle = tvTitle;
    }
}
