/*
 * Keeps the hide-apps screen's views as final fields that the constructor fills once from its
 * arguments, so the screen reads them by field instead of looking each one up by id. Nothing is
 * checked or copied: whatever reference is passed in, null included, is what the screen later
 * reads.
 */
package com.google.android.gms.compat;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;

/**
 * Views of layout/activity_hide_apps.xml (HideAppsActivity), in the order of their ids: the app
 * list, the save button, the progress bar, the search field, the search bar's container,
 * show_hide_notifications, the toolbar. The screen keeps the root itself.
 */
public final class ActivityHideAppsBinding {
    public final RecyclerView appList;
    public final FloatingActionButton saveButton;
    public final ProgressBar progressBar;
    public final AppCompatEditText searchBar;
    public final FrameLayout searchContainer;
    public final SettingsItem4 showHideNotifications;
    /**
     * The toolbar is held as a ToolbarLayoutBinding rather than as a view, so its views are
     * reached through that object.
     */
    public final ToolbarLayoutBinding toolbar;

    /**
     * The arguments are matched by position only, and the compiler catches a swap only between
     * arguments of different types.
     */
    public ActivityHideAppsBinding(ConstraintLayout root, RecyclerView appList, FloatingActionButton saveButton, ProgressBar progressBar,
              AppCompatEditText searchBar, FrameLayout searchContainer,
              SettingsItem4 showHideNotifications, ToolbarLayoutBinding toolbar) {
        this.appList = appList;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
        this.searchBar = searchBar;
        this.searchContainer = searchContainer;
        this.showHideNotifications = showHideNotifications;
        this.toolbar = toolbar;
    }
}
