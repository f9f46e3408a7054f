package com.google.android.gms.compat;

/**
 * Starts a string that the caller goes on appending to.
 */
public final class r7 {
    public static StringBuilder c(String start) {
        return new StringBuilder(start);
    }
}
