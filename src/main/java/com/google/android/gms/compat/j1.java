package com.google.android.gms.compat;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout activity_wallpapper: a the pick-a-picture button, b the loading indicator, c
 * the wallpaper grid, d the retry button, e the toolbar.
 */
public final class j1 {
    public final ConstraintLayout rootView;
    public final FloatingActionButton a;
    public final ProgressBar b;
    public final RecyclerView c;
    public final Button d;
    public final ToolbarLayoutBinding e;

    public j1(ConstraintLayout rootView, FloatingActionButton fab, ProgressBar progressBar,
              RecyclerView recyclerView, Button retryButton, ToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.a = fab;
        this.b = progressBar;
        this.c = recyclerView;
        this.d = retryButton;
        this.e = toolbar;
    }
}
