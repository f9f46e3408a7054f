package com.google.android.gms.compat;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;

/**
 * Views of layout/activity_hide_apps.xml (HideAppsActivity), in the order of their ids: a the app
 * list, b the save button, c the progress bar, d the search field, e the search bar's container,
 * f show_hide_notifications, g the toolbar. The screen keeps the root itself.
 */
public final class o0 {
    public final RecyclerView a;
    public final FloatingActionButton b;
    public final ProgressBar c;
    public final AppCompatEditText d;
    public final FrameLayout e;
    public final SettingsItem4 f;
    public final ToolbarLayoutBinding g;

    public o0(ConstraintLayout root, RecyclerView apps, FloatingActionButton save, ProgressBar progress,
              AppCompatEditText searchBar, FrameLayout searchContainer,
              SettingsItem4 showHideNotifications, ToolbarLayoutBinding toolbar) {
        this.a = apps;
        this.b = save;
        this.c = progress;
        this.d = searchBar;
        this.e = searchContainer;
        this.f = showHideNotifications;
        this.g = toolbar;
    }
}
