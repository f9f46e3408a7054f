/*
 * Callback that receives a failure together with a message describing it.
 */
package com.google.android.gms.compat;

public interface ErrorReporter {
    void onError(Throwable error, String message);
}
