/*
 * Creates threads named fonts-androidx that apply a Linux scheduling priority, background by
 * default, when they start running.
 */
package com.google.android.gms.compat;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public String name = "fonts-androidx";
    public int priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.name, this.priority);
    }

    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            this.priority = priority;
        }

        @Override
        public final void run() {
            // setThreadPriority acts on the calling thread, so it must run here on the new thread,
            // before the task runs, rather than in the constructor.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }
    }
}
