package com.google.android.gms.compat;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem5;
import com.selsalor.notification.lockscreen.customview.SettingsItem6;
import com.selsalor.notification.lockscreen.view.TimeView;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/activity_time_view.xml (TimeViewActivity), in the order of their ids: a the
 * root, b alignment, c btn_apply, d first_line_font, e first_line_format, f second_line_font,
 * g second_line_format, h time_color, i the TimeView preview, j the toolbar.
 */
public final class i1 {
    public final ConstraintLayout a;
    public final SettingsItem5 b;
    public final CustomTextView c;
    public final SettingsItem5 d;
    public final SettingsItem5 e;
    public final SettingsItem5 f;
    public final SettingsItem5 g;
    public final SettingsItem6 h;
    public final TimeView i;
    public final ToolbarLayoutBinding j;

    public i1(ConstraintLayout root, SettingsItem5 alignment, CustomTextView apply,
              SettingsItem5 firstLineFont, SettingsItem5 firstLineFormat, SettingsItem5 secondLineFont,
              SettingsItem5 secondLineFormat, SettingsItem6 timeColor, TimeView preview, ToolbarLayoutBinding toolbar) {
        this.a = root;
        this.b = alignment;
        this.c = apply;
        this.d = firstLineFont;
        this.e = firstLineFormat;
        this.f = secondLineFont;
        this.g = secondLineFormat;
        this.h = timeColor;
        this.i = preview;
        this.j = toolbar;
    }
}
