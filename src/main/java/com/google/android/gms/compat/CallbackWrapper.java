/*
 * Holds a Delegate as a GbHelper.Callback, with no behaviour of its own.
 */
package com.google.android.gms.compat;

public final class CallbackWrapper implements GbHelper.Callback {
    public final Delegate delegate;

    public CallbackWrapper(Delegate delegate) {
        this.delegate = delegate;
    }
}
