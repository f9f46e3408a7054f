/*
 * Narrows LifecycleOwner's getLifecycle return type to LifecycleRegistry, so callers can drive
 * lifecycle events on the owner's registry without a cast.
 */
package com.google.android.gms.compat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Deprecated interface that exposes a lifecycle on top of LifecycleOwner.
 */
@Deprecated
public interface LifecycleRegistryOwner extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
