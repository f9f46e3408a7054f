package com.google.android.gms.compat;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Extending AtomicLong makes the instance itself the thread counter, so numbering stays atomic
 * across threads.
 */
public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final boolean daemon;

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder builder = new StringBuilder(this.namePrefix);
        builder.append('-');
        // Numbering starts at 1: prefix "io" gives "io-1", then "io-2".
        builder.append(incrementAndGet());
        String sb = builder.toString();
        // The daemon flag only chooses NamedThread over a plain Thread.
        Thread namedThread = this.daemon ? new NamedThread(runnable, sb) : new Thread(runnable, sb);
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

    public RxThreadFactory(String str) {
        // Defaults to priority 5, which is Thread.NORM_PRIORITY, with the daemon flag false.
        this(str, 5, false);
    }

    public RxThreadFactory(String str, int i, boolean z) {
        this.namePrefix = str;
        this.priority = i;
        this.daemon = z;
    }

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable runnable, String str) {
            super(runnable, str);
        }
    }
}
