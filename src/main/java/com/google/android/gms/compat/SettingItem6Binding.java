/*
 * Keeps a plain View as the colour swatch, so any view type in the layout fits there and callers
 * reach it through View methods only. All three references are stored once, as passed, without
 * lookup or null check.
 */
package com.google.android.gms.compat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_6.xml, held by SettingsItem6: the colour swatch and the title. */
public final class SettingItem6Binding {
    public final ConstraintLayout rootView;
    public final View controlSettingItemColor;
    public final CustomTextView tvTitle;

    public SettingItem6Binding(ConstraintLayout root, View colorView, CustomTextView tvTitle) {
        this.rootView = root;
        this.controlSettingItemColor = colorView;
        this.tvTitle = tvTitle;
    }
}
