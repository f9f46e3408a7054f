/*
 * Binder interface type that adds no methods beyond IInterface.
 */
package com.google.android.gms.compat;

import android.os.IInterface;

public interface RemoteAdsCallback extends IInterface {
}
