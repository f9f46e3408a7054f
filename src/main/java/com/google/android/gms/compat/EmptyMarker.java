/*
 * An interface with no methods, usable only as a type marker.
 */
package com.google.android.gms.compat;

public interface EmptyMarker {
}
