/*
 * Wraps SimplePool so that offer and poll each run while holding one private lock. This lets
 * threads share a pool capped at maxPoolSize.
 */
package com.google.android.gms.compat;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public final boolean offer(T instance) {
        synchronized(this.lock) {
            return super.offer(instance);
        }
    }

    @Override
    public final T poll() {
        synchronized(this.lock) {
            return super.poll();
        }
    }
}
