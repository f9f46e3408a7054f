/*
 * A single static field. It is volatile, so a pool one thread assigns is seen by every thread that
 * later reads it.
 */
package com.google.android.gms.compat;

import java.util.concurrent.ExecutorService;

/**
 * Holds the shared cached thread pool the settings screen runs its billing connection on; the
 * screen makes it again when it is missing or shut down.
 */
public final class CachedExecutorHolder {
    public static volatile ExecutorService executor;
}
