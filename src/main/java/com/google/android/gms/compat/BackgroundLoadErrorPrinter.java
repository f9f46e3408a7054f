/*
 * Holds no state, so the one shared INSTANCE serves every load; it only prints the error and
 * neither handles nor swallows it.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;

/**
 * Error side effect of the background loads: the failure is printed (the subscriber then gets it).
 */
public final class BackgroundLoadErrorPrinter implements Consumer<Throwable> {
    public static final BackgroundLoadErrorPrinter INSTANCE = new BackgroundLoadErrorPrinter();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
