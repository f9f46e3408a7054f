/*
 * Unlike the other setting-item bindings it keeps no root view, only the two texts, which the
 * constructor stores as passed, content first.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/setting_item_5.xml, held by SettingsItem5: the content and the title. */
public final class SettingItem5Binding {
    public final CustomTextView tvContent;
    public final CustomTextView tvTitle;

    public SettingItem5Binding(CustomTextView tvContent, CustomTextView tvTitle) {
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
