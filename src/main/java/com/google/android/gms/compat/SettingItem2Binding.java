/*
 * Same shape as SettingItem1Binding plus a second text view, tvContent; the five views are stored
 * as given, with no lookup or null check.
 */
package com.google.android.gms.compat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_2.xml, held by SettingsItem2. */
public final class SettingItem2Binding {
    public final ConstraintLayout rootView;
    public final ImageView controlSettingItemBtnNext;
    public final ImageView imgIcon;
    public final CustomTextView tvContent;
    public final CustomTextView tvTitle;

    /**
     * tvContent comes before tvTitle and both are CustomTextView, so swapping them still compiles
     * but fills the wrong views.
     */
    public SettingItem2Binding(ConstraintLayout root, ImageView btnNext, ImageView imgIcon, CustomTextView tvContent,
            CustomTextView tvTitle) {
        this.rootView = root;
        this.controlSettingItemBtnNext = btnNext;
        this.imgIcon = imgIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
