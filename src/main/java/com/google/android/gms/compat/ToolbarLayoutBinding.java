/*
 * Looks up the three children of the toolbar layout one at a time with
 * ViewBindings.findChildViewById and, once all are found, wraps them with the root cast to
 * Toolbar. id always holds the id being searched, so on failure the NullPointerException names the
 * first missing view by its resource name.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalor.notification.lockscreen.R;

/**
 * Binding of the shared toolbar layout (layout/toolbar_layout.xml, included by the settings
 * screens): the Toolbar itself, the back label, the extra button at the right (hidden unless a
 * screen shows it) and the title.
 */
public final class ToolbarLayoutBinding {
    public final Toolbar rootView;
    public final TextView toolbarBtnBack;
    public final View toolbarBtnRight;
    public final TextView toolbarTitle;

    private ToolbarLayoutBinding(Toolbar toolbar, TextView back, View rightButton, TextView title) {
        this.rootView = toolbar;
        this.toolbarBtnBack = back;
        this.toolbarBtnRight = rightButton;
        this.toolbarTitle = title;
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        int id = R.id.toolbar_btn_back;
        // The search covers only what lies below rootView, so the toolbar itself never counts as a
        // match.
        TextView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.toolbar_btn_right;
            View rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton != null) {
                id = R.id.toolbar_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Throws ClassCastException if rootView is not a Toolbar, even when all three
                    // children exist.
                    return new ToolbarLayoutBinding((Toolbar) rootView, back, rightButton, title);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
