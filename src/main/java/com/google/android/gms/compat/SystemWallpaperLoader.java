/*
 * Reads the wallpaper through LockScreenUtils and, unless activity.blurValue is 0, scales a copy
 * down and blurs it by that value; both end up in a two-slot array returned to whoever runs the
 * Callable.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

import java.util.concurrent.Callable;

/**
 * The system wallpaper for the background settings preview: [0] the wallpaper, [1] a 200 px wide
 * copy blurred by the screen's blur value (the wallpaper itself when the blur is 0).
 */
public final class SystemWallpaperLoader implements Callable<Bitmap[]> {
    public final BackgroundSettingsActivity activity;

    public SystemWallpaperLoader(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap[] call() {
        Bitmap[] bitmaps = new Bitmap[2];
        Bitmap wallpaperBitmap = LockScreenUtils.getWallpaperBitmap(activity);
        bitmaps[0] = wallpaperBitmap;
        // With no wallpaper and a nonzero blur, slot 1 stays null as well as slot 0.
        if (activity.blurValue == 0 || wallpaperBitmap == null) {
            if (activity.blurValue == 0) {
                bitmaps[1] = wallpaperBitmap;
            }
        } else {
            // Integer division keeps the aspect ratio roughly: 720x1280 becomes 200x355.
            Bitmap copy = Bitmap.createScaledBitmap(wallpaperBitmap, 200, (wallpaperBitmap.getHeight() * 200) / wallpaperBitmap.getWidth(), false);
            bitmaps[1] = LockScreenUtils.blurBitmap(copy, activity.blurValue);
        }
        return bitmaps;
    }
}
