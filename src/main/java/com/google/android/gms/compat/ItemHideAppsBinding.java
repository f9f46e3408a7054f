/*
 * Holder of one hidden-apps row's views, built once per row so the adapter can set the icon,
 * labels and switcher state without searching the layout again. The constructor stores exactly the
 * five references it is given and does no lookups or null checks of its own.
 */
package com.google.android.gms.compat;

import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/item_hide_apps.xml, one row of HiddenAppsAdapter: the app's icon, name and
 * package, and the switcher whose child 0 shows unchecked and child 1 checked.
 */
public final class ItemHideAppsBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final CustomTextView name;
    public final CustomTextView packageName;
    public final ViewSwitcher switcher;

    public ItemHideAppsBinding(ConstraintLayout root, ImageView icon, CustomTextView name,
                               CustomTextView packageName, ViewSwitcher switcher) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.switcher = switcher;
    }
}
