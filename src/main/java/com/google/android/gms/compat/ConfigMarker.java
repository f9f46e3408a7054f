/*
 * Marker interface with no methods; implementors carry only the type.
 */
package com.google.android.gms.compat;

public interface ConfigMarker {
}
