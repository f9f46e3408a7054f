/*
 * Immutable holder that pairs a width and height with a payload, all set once by the constructor.
 */
package com.google.android.gms.compat;

public final class Bounds {
    public final PayloadData payload;
    public final int width;
    public final int height;

    public Bounds(int width, int height, PayloadData payload) {
        this.width = width;
        this.height = height;
        this.payload = payload;
    }
}
