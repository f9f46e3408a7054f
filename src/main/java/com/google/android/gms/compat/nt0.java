package com.google.android.gms.compat;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/** Binding of layout/setting_item_3.xml, held by SettingsItem3. */
public final class nt0 {
    public final ConstraintLayout c;
    public final SwitchButton d;
    public final ImageView e;
    public final CustomTextView f;

    public nt0(ConstraintLayout root, SwitchButton switchButton, ImageView imgIcon, CustomTextView tvTitle) {
        this.c = root;
        this.d = switchButton;
        this.e = imgIcon;
        this.f = tvTitle;
    }
}
