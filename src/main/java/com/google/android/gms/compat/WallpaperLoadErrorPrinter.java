/*
 * One shared, stateless instance serves every subscription; it prints the trace and does not stop,
 * replace or swallow the error.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;

/**
 * Error side effect of the system wallpaper load: the failure is printed (the subscriber then gets
 * it).
 */
public final class WallpaperLoadErrorPrinter implements Consumer<Throwable> {
    public static final WallpaperLoadErrorPrinter INSTANCE = new WallpaperLoadErrorPrinter();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
