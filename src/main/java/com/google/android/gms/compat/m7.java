package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;

/**
 * Error side effect of the background loads: the failure is printed (the subscriber then gets it).
 */
public final class m7 implements Consumer<Throwable> {
    public static final m7 d = new m7();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
