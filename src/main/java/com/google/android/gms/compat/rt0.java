package com.google.android.gms.compat;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/** Binding of layout/setting_item_4.xml, held by SettingsItem4. */
public final class rt0 {
    public final ConstraintLayout a;
    public final SwitchButton b;
    public final CustomTextView c;

    public rt0(ConstraintLayout root, SwitchButton switchButton, CustomTextView tvTitle) {
        this.a = root;
        this.b = switchButton;
        this.c = tvTitle;
    }
}
