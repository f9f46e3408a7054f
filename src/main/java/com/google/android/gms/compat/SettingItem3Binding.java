/*
 * Holds the root, SwitchButton, icon and title of a setting_item_3 row as passed to the
 * constructor. The constructor looks nothing up and checks nothing for null, so the caller must
 * supply views from that layout.
 */
package com.google.android.gms.compat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/** Binding of layout/setting_item_3.xml, held by SettingsItem3. */
public final class SettingItem3Binding {
    public final ConstraintLayout rootView;
    public final SwitchButton btnSwitch;
    public final ImageView imgIcon;
    public final CustomTextView tvTitle;

    public SettingItem3Binding(ConstraintLayout root, SwitchButton switchButton, ImageView imgIcon, CustomTextView tvTitle) {
        this.rootView = root;
        this.btnSwitch = switchButton;
        this.imgIcon = imgIcon;
        this.tvTitle = tvTitle;
    }
}
