/*
 * Inflates the font picker and checks that all four buttons exist before handing out a binding.
 * The constructor is private, so inflate is the only way to get one. The root is inflated with no
 * parent, since it becomes a dialog's content.
 */
package com.google.android.gms.compat;

import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selsalor.notification.lockscreen.R;

/**
 * Views of layout/select_font_view.xml, the font choice of TimeViewActivity: the RadioGroup (the
 * dialog's content), then the buttons of fonts 0 to 3, in this order in the group.
 */
public final class SelectFontViewBinding {
    public final RadioGroup radioGroup;
    public final RadioButton font0;
    public final RadioButton font1;
    public final RadioButton font2;
    public final RadioButton font3;

    private SelectFontViewBinding(RadioGroup root, RadioButton font0, RadioButton font1, RadioButton font2, RadioButton font3) {
        this.radioGroup = root;
        this.font0 = font0;
        this.font1 = font1;
        this.font2 = font2;
        this.font3 = font3;
    }

    public static SelectFontViewBinding inflate(LayoutInflater inflater) {
        // The layout's root must itself be a RadioGroup, or this cast throws ClassCastException.
        RadioGroup root = (RadioGroup) inflater.inflate(R.layout.select_font_view, null, false);
        // id is moved forward before each lookup, so when a button is missing the exception names
        // it; for example, a missing font_style_2 reports that resource's name.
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
                        return new SelectFontViewBinding(root, font0, font1, font2, font3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
