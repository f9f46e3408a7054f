package com.google.android.gms.compat;

/**
 * Deprecated interface that exposes a lifecycle on top of yz.
 */
@Deprecated
public interface zz extends yz {
    androidx.lifecycle.e getLifecycle();
}
