/*
 * Holds the four views of one setting_item_1 row, set once by the public constructor. Nothing here
 * looks them up or checks them for null, so the caller must pass views already found in that
 * layout.
 */
package com.google.android.gms.compat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_1.xml, held by SettingsItem1. */
public final class SettingItem1Binding {
    public final ConstraintLayout rootView;
    public final ImageView controlSettingItemBtnNext;
    public final ImageView imgIcon;
    public final CustomTextView tvTitle;

    public SettingItem1Binding(ConstraintLayout root, ImageView btnNext, ImageView imgIcon, CustomTextView tvTitle) {
        this.rootView = root;
        this.controlSettingItemBtnNext = btnNext;
        this.imgIcon = imgIcon;
        this.tvTitle = tvTitle;
    }
}
