/*
 * Holds one process-wide raw ConcurrentHashMap shared by every user through a static field.
 */
package com.google.android.gms.compat;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCache
{
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
}
