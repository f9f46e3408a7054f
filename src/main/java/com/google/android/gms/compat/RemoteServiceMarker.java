/*
 * Adds no methods to IInterface and serves only as a type.
 */
package com.google.android.gms.compat;

import android.os.IInterface;

public interface RemoteServiceMarker extends IInterface {
}
