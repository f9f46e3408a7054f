package com.google.android.gms.compat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_1.xml, held by SettingsItem1. */
public final class ts0 {
    public final ConstraintLayout a;
    public final ImageView b;
    public final ImageView c;
    public final CustomTextView d;

    public ts0(ConstraintLayout root, ImageView btnNext, ImageView imgIcon, CustomTextView tvTitle) {
        this.a = root;
        this.b = btnNext;
        this.c = imgIcon;
        this.d = tvTitle;
    }
}
