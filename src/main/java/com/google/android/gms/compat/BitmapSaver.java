/*
 * A Callable that saves one bitmap through WallpaperPresenter.saveBitmap. It can be handed to an
 * executor or to Rx, and call returns the path that method gives. The presenter, bitmap and name
 * are fixed when the object is built.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Writes a wallpaper's bitmap under the given name and gives the file's path.
 */
public final class BitmapSaver implements Callable<String> {
    private final WallpaperPresenter presenter;
    private final Bitmap bitmap;
    private final String path;

    public BitmapSaver(WallpaperPresenter presenter, Bitmap bitmap, String path) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public String call() {
        return presenter.saveBitmap(bitmap, path);
    }
}
