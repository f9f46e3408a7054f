package com.google.android.gms.compat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Deprecated interface that exposes a lifecycle on top of yz.
 */
@Deprecated
public interface zz extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
