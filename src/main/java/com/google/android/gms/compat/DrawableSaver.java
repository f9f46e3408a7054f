/*
 * Turns a Drawable into a Bitmap and saves it through WallpaperPresenter.saveBitmap under one
 * fixed name. toBitmap is static and can be used on its own.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

/**
 * Writes a picture picked from the device, as its drawable is shown, and gives the file's path. It
 * always goes to the same file, so a new pick replaces the last one.
 */
public final class DrawableSaver implements Callable<String> {
    private final Drawable drawable;
    private final WallpaperPresenter presenter;

    public DrawableSaver(Drawable drawable, WallpaperPresenter presenter) {
        this.drawable = drawable;
        this.presenter = presenter;
    }

    @Override
    public String call() {
        // The name "picked_background" is the same on every call.
        return presenter.saveBitmap(toBitmap(drawable), "picked_background");
    }

    /** The drawable's own bitmap, or the drawable drawn at its size into a new bitmap. */
    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable with a bitmap returns that same bitmap, and no new one is made.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Bitmap.createBitmap rejects a width or height of 0 or less. A drawable with no intrinsic
        // size reports -1 and so cannot be turned into a bitmap here. ARGB_8888 keeps
        // transparency.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the whole bitmap so the drawable fills it, rather than drawing at
        // whatever bounds it had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
