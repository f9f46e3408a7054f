package com.google.android.gms.compat;

/**
 * Starts a StringBuilder with the given text.
 */
public final class r7 {
    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
