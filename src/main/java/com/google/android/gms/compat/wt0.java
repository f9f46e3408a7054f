package com.google.android.gms.compat;

import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selsalor.notification.lockscreen.R;

/**
 * Views of layout/select_font_view.xml, the font choice of TimeViewActivity: c the RadioGroup (the
 * dialog's content), d to g the buttons of fonts 0 to 3, in this order in the group.
 */
public final class wt0 {
    public final RadioGroup c;
    public final RadioButton d;
    public final RadioButton e;
    public final RadioButton f;
    public final RadioButton g;

    private wt0(RadioGroup root, RadioButton font0, RadioButton font1, RadioButton font2, RadioButton font3) {
        this.c = root;
        this.d = font0;
        this.e = font1;
        this.f = font2;
        this.g = font3;
    }

    public static wt0 a(LayoutInflater inflater) {
        RadioGroup root = (RadioGroup) inflater.inflate(R.layout.select_font_view, null, false);
        int id = R.id.font_style_0;
        RadioButton font0 = ViewBindings.findChildViewById(root, id);
        if (font0 != null) {
            id = R.id.font_style_1;
            RadioButton font1 = ViewBindings.findChildViewById(root, id);
            if (font1 != null) {
                id = R.id.font_style_2;
                RadioButton font2 = ViewBindings.findChildViewById(root, id);
                if (font2 != null) {
                    id = R.id.font_style_3;
                    RadioButton font3 = ViewBindings.findChildViewById(root, id);
                    if (font3 != null) {
                        return new wt0(root, font0, font1, font2, font3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
