/*
 * Shared static WeakHashMap whose keys are weakly held, so an entry disappears once its key is
 * unreachable.
 */
package com.google.android.gms.compat;

import java.util.WeakHashMap;

@Deprecated
public final class WeakCache {
    public static final WeakHashMap CACHE = new WeakHashMap<>();
}
