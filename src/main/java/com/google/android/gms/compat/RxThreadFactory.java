/*
 * Creates threads whose names are a fixed prefix plus a running count, each with a configured
 * priority. The class extends AtomicLong, so the instance itself serves as the counter.
 */
package com.google.android.gms.compat;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final boolean daemon;

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder builder = new StringBuilder(this.namePrefix);
        builder.append('-');
        // incrementAndGet names the first thread prefix-1 and the next prefix-2, and the numbers
        // stay unique when several threads call concurrently.
        builder.append(incrementAndGet());
        String name = builder.toString();
        // The daemon flag chooses between NamedThread and a plain Thread.
        Thread namedThread = this.daemon ? new NamedThread(runnable, name) : new Thread(runnable, name);
        namedThread.setPriority(this.priority);
        namedThread.setDaemon(true);
        return namedThread;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RxThreadFactory[");
        builder.append(this.namePrefix);
        builder.append("]");
        return builder.toString();
    }

    public RxThreadFactory(String namePrefix) {
        // Defaults to normal priority and a false daemon flag.
        this(namePrefix, Thread.NORM_PRIORITY, false);
    }

    public RxThreadFactory(String namePrefix, int priority, boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable runnable, String name) {
            super(runnable, name);
        }
    }
}
