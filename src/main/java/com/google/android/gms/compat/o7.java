package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.Bitmap;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

import java.util.concurrent.Callable;

/**
 * Loads a background picture and its blurred copy; e picks the caller and a must have the type that
 * branch casts to. b is the picture's path (empty for the bundled default background) and c asks
 * for a fresh read of a file whose name is reused.
 */
public final class o7 implements Callable<Bitmap[]> {
    public final Object a;
    public final String b;
    public final boolean c;
    public final int e;

    public o7(Object target, String path, boolean freshRead, int kind) {
        this.a = target;
        this.b = path;
        this.c = freshRead;
        this.e = kind;
    }

    @Override
    public final Bitmap[] call() {
        switch (e) {
            case 0: {
                // The background settings preview (BackgroundSettingsActivity.loadBackgroundImage)
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) a;
                return load(activity, activity.blurValue);
            }
            case 1: {
                // The lock-screen panel (LockScreenView.loadBackground)
                LockScreenView view = (LockScreenView) a;
                return load(view.getContext(), view.blurValue);
            }
            default:
                throw new IllegalStateException("o7 kind " + e);
        }
    }

    /**
     * Index 0 holds the picture and index 1 the copy shown behind the passcode: the picture itself
     * when the blur radius is 0, else a 200 px wide copy blurred with that radius (as ut does for
     * the device wallpaper).
     */
    public final Bitmap[] load(Context context, int blurValue) {
        Bitmap[] bitmaps = new Bitmap[2];
        Bitmap picture = b.isEmpty() ? LockScreenUtils.loadDefaultBackground(context) : (c ? LockScreenUtils.loadBitmapUncached(context, b) : LockScreenUtils.loadBitmap(context, b));
        bitmaps[0] = picture;
        if (blurValue == 0 || picture == null) {
            bitmaps[1] = picture;
        } else {
            Bitmap copy = Bitmap.createScaledBitmap(picture, 200, (picture.getHeight() * 200) / picture.getWidth(), false);
            bitmaps[1] = LockScreenUtils.blurBitmap(copy, blurValue);
        }
        return bitmaps;
    }
}
