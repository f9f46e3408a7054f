/*
 * Gathers the image detail screen's views into one object that its activity reads as binding;
 * every field is final and is set only by the constructor, which stores each argument unchanged.
 */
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
    /**
     * BackAndWallpaperClickListener kind 2 reads this pager's current item, then finds the page
     * tagged with that position to take its picture.
     */
    public final ViewPager wallpaperPager;
    public final TextView previewCaption;

    public ActivityImageDetailBinding(ConstraintLayout root, ImageView pickedImage, TextView applyButton, FrameLayout progressCover,
              ViewPager wallpaperPager, TextView previewCaption) {
        this.root = root;
        this.pickedImage = pickedImage;
        this.applyButton = applyButton;
        this.progressCover = progressCover;
        this.wallpaperPager = wallpaperPager;
        this.previewCaption = previewCaption;
    }
}
