/*
 * A generic interface whose single method returns a value of type T.
 */
package com.google.android.gms.compat;

public interface ValueSupplier<T> {
    T get();
}
