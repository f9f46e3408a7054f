package com.google.android.gms.compat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalor.notification.lockscreen.R;

/**
 * Binding of the shared toolbar layout (layout/toolbar_layout.xml, included by the settings
 * screens): a the Toolbar itself, b the back label, c the extra button at the right (hidden unless a
 * screen shows it), d the title.
 */
public final class ls0 {
    public final Toolbar a;
    public final TextView b;
    public final View c;
    public final TextView d;

    private ls0(Toolbar toolbar, TextView back, View rightButton, TextView title) {
        this.a = toolbar;
        this.b = back;
        this.c = rightButton;
        this.d = title;
    }

    public static ls0 a(View rootView) {
        int id = R.id.toolbar_btn_back;
        TextView back = vs.h(rootView, id);
        if (back != null) {
            id = R.id.toolbar_btn_right;
            View rightButton = vs.h(rootView, id);
            if (rightButton != null) {
                id = R.id.toolbar_title;
                TextView title = vs.h(rootView, id);
                if (title != null) {
                    return new ls0((Toolbar) rootView, back, rightButton, title);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
