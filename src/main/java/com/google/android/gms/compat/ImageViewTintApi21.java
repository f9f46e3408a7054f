/*
 * Static wrappers that call ImageView's image-tint getters and setters directly. Those methods
 * exist only from API 21, so callers must check the SDK level before calling. On an older release
 * the call fails with NoSuchMethodError. Keeping the calls in this class keeps the newer
 * references out of code that also runs on old releases.
 */
package com.google.android.gms.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Direct calls to the ImageView image tint accessors, which exist only from API 21.
 */
public final class ImageViewTintApi21 {
    public static ColorStateList getImageTintList(ImageView imageView) {
        return imageView.getImageTintList();
    }

    public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
        return imageView.getImageTintMode();
    }

    public static void setImageTintList(ImageView imageView, ColorStateList colorStateList) {
        imageView.setImageTintList(colorStateList);
    }

    public static void setImageTintMode(ImageView imageView, PorterDuff.Mode mode) {
        imageView.setImageTintMode(mode);
    }
}
