/*
 * Wraps new StringBuilder(text), which throws NullPointerException when text is null.
 */
package com.google.android.gms.compat;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilders {
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
