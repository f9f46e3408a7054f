/*
 * Runs as a Callable, so decoding the picture and blurring it happen on whatever thread calls
 * call(), and the caller gets both bitmaps at once in one array. The target supplies the Context
 * and the blur radius, and load does the work.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.Bitmap;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

import java.util.concurrent.Callable;

/**
 * Loads a background picture and its blurred copy; kind picks the caller and target must have the
 * type that branch casts to. path is the picture's path (empty for the bundled default background)
 * and freshRead asks for a fresh read of a file whose name is reused.
 */
public final class BackgroundImageLoader implements Callable<Bitmap[]> {
    public final Object target;
    public final String path;
    public final boolean freshRead;
    public final int kind;

    public BackgroundImageLoader(Object target, String path, boolean freshRead, int kind) {
        this.target = target;
        this.path = path;
        this.freshRead = freshRead;
        this.kind = kind;
    }

    @Override
    public final Bitmap[] call() {
        switch (kind) {
            case 0: {
                // The background settings preview (BackgroundSettingsActivity.loadBackgroundImage)
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) target;
                return load(activity, activity.blurValue);
            }
            case 1: {
                // The lock-screen panel (LockScreenView.loadBackground)
                LockScreenView view = (LockScreenView) target;
                return load(view.getContext(), view.blurValue);
            }
            default:
                // Any kind other than 0 or 1 fails at once instead of returning an empty array.
                throw new IllegalStateException("BackgroundImageLoader kind " + kind);
        }
    }

    /**
     * Index 0 holds the picture and index 1 the copy shown behind the passcode: the picture itself
     * when the blur radius is 0, else a 200 px wide copy blurred with that radius (as ViewDataLoader does for
     * the device wallpaper).
     */
    public final Bitmap[] load(Context context, int blurValue) {
        Bitmap[] bitmaps = new Bitmap[2];
        // An empty path takes precedence over freshRead: the default background is loaded and
        // freshRead is ignored.
        Bitmap picture = path.isEmpty() ? LockScreenUtils.loadDefaultBackground(context) : (freshRead ? LockScreenUtils.loadBitmapUncached(context, path) : LockScreenUtils.loadBitmap(context, path));
        bitmaps[0] = picture;
        // A null picture makes both entries null and skips the scaling below.
        if (blurValue == 0 || picture == null) {
            bitmaps[1] = picture;
        } else {
            // The width is fixed at 200 and the height keeps the aspect ratio using integer
            // division, so a 1080 by 1920 picture becomes 200 by 1920*200/1080 = 355. Scaling down
            // first means the blur runs over fewer pixels.
            Bitmap copy = Bitmap.createScaledBitmap(picture, 200, (picture.getHeight() * 200) / picture.getWidth(), false);
            bitmaps[1] = LockScreenUtils.blurBitmap(copy, blurValue);
        }
        return bitmaps;
    }
}
