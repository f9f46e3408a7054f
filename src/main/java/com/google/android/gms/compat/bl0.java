package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_5.xml, held by SettingsItem5: a the content, b the title. */
public final class bl0 {
    public final CustomTextView a;
    public final CustomTextView b;

    public bl0(CustomTextView tvContent, CustomTextView tvTitle) {
        this.a = tvContent;
        this.b = tvTitle;
    }
}
