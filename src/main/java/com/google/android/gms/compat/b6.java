package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;

/**
 * Error side effect of the system wallpaper load: the failure is printed (the subscriber then gets
 * it).
 */
public final class b6 implements Consumer<Throwable> {
    public static final b6 h = new b6();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
