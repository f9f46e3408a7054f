package com.google.android.gms.compat;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of layout activity_image_detail: a the root, b the picked picture, c the apply button, d
 * the progress cover, e the wallpaper pager, f the preview caption.
 */
public final class p0 {
    public final ConstraintLayout a;
    public final ImageView b;
    public final TextView c;
    public final FrameLayout d;
    public final ViewPager e;
    public final TextView f;

    public p0(ConstraintLayout rootView, ImageView image, TextView ok, FrameLayout progress,
              ViewPager viewPager, TextView preview) {
        this.a = rootView;
        this.b = image;
        this.c = ok;
        this.d = progress;
        this.e = viewPager;
        this.f = preview;
    }
}
