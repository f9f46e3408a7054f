/*
 * Keeps the wallpaper list screen's views as final fields, set once by the constructor in the same
 * order as its parameters.
 */
package com.google.android.gms.compat;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout activity_wallpapper: the pick-a-picture button, the loading indicator, the
 * wallpaper grid, the retry button, the toolbar.
 */
public final class ActivityWallpaperBinding {
    public final ConstraintLayout rootView;
    public final FloatingActionButton pickPictureButton;
    public final ProgressBar progressBar;
    public final RecyclerView wallpaperList;
    /**
     * BackAndWallpaperClickListener kind 3, the retry click, calls the presenter's loadWallpapers
     * again.
     */
    public final Button retryButton;
    /**
     * Held as a ToolbarLayoutBinding rather than as a view, so the toolbar's views are reached
     * through it.
     */
    public final ToolbarLayoutBinding toolbar;

    public ActivityWallpaperBinding(ConstraintLayout rootView, FloatingActionButton pickPictureButton, ProgressBar progressBar,
              RecyclerView wallpaperList, Button retryButton, ToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.pickPictureButton = pickPictureButton;
        this.progressBar = progressBar;
        this.wallpaperList = wallpaperList;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
    }
}
