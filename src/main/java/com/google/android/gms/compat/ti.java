package com.google.android.gms.compat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_2.xml, held by SettingsItem2. */
public final class ti {
    public final ConstraintLayout c;
    public final ImageView d;
    public final ImageView e;
    public final CustomTextView f;
    public final CustomTextView g;

    public ti(ConstraintLayout root, ImageView btnNext, ImageView imgIcon, CustomTextView tvContent,
            CustomTextView tvTitle) {
        this.c = root;
        this.d = btnNext;
        this.e = imgIcon;
        this.f = tvContent;
        this.g = tvTitle;
    }
}
