package com.google.android.gms.compat;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of layout activity_image_detail: the root, the picked picture, the apply button, the
 * progress cover, the wallpaper pager, the preview caption.
 */
public final class ActivityImageDetailBinding {
    public final ConstraintLayout root;
    public final ImageView pickedImage;
    public final TextView applyButton;
    public final FrameLayout progressCover;
    public final ViewPager wallpaperPager;
    public final TextView previewCaption;

    public ActivityImageDetailBinding(ConstraintLayout rootView, ImageView image, TextView ok, FrameLayout progress,
              ViewPager viewPager, TextView preview) {
        this.root = rootView;
        this.pickedImage = image;
        this.applyButton = ok;
        this.progressCover = progress;
        this.wallpaperPager = viewPager;
        this.previewCaption = preview;
    }
}
