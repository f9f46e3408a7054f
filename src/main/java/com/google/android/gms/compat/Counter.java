/*
 * Plain mutable holder for one int count, which starts at zero.
 */
package com.google.android.gms.compat;

public final class Counter {
    public int count;
}
