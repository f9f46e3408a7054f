/*
 * A final class with no fields or methods.
 */
package com.google.android.gms.compat;

public final class EmptyPlaceholder {
}
