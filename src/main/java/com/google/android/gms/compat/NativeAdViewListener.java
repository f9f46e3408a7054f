/*
 * Binder interface type that declares no methods beyond IInterface.
 */
package com.google.android.gms.compat;

import android.os.IInterface;

public interface NativeAdViewListener extends IInterface {
}
