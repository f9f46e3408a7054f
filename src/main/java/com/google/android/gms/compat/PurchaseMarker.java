/*
 * Declares an empty marker interface with no methods.
 */
package com.google.android.gms.compat;

public interface PurchaseMarker {
}
