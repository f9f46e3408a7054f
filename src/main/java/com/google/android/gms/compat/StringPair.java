/*
 * Immutable pair of two strings, first and second, fixed at construction.
 */
package com.google.android.gms.compat;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
