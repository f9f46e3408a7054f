package com.google.android.gms.compat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_6.xml, held by SettingsItem6: d the colour swatch, e the title. */
public final class rq {
    public final ConstraintLayout c;
    public final View d;
    public final CustomTextView e;

    public rq(ConstraintLayout root, View colorView, CustomTextView tvTitle) {
        this.c = root;
        this.d = colorView;
        this.e = tvTitle;
    }
}
