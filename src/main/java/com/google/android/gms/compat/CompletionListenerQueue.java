/*
 * Queues completion listeners under mLock and hands one task result to every listener that is
 * queued when dispatchResult drains the queue, removing each listener as it is called. The deque
 * is created on the first add. mIsDispatching lets one caller drain at a time: another call made
 * meanwhile returns at once, and listeners added during a drain are still reached by the running
 * loop.
 */
package com.google.android.gms.compat;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class CompletionListenerQueue<TResult> {
    public final Object mLock = new Object();
    @GuardedBy(value={"mLock"})
    public ArrayDeque mPendingListeners;
    @GuardedBy(value={"mLock"})
    public boolean mIsDispatching;
    
    public final void addOnCompleteListener(OnCompleteListener<TResult> listener) {
        Object lock = this.mLock;

        synchronized (lock) {
            if (this.mPendingListeners == null) {
                this.mPendingListeners = new ArrayDeque();
            }
            this.mPendingListeners.add(listener);
        }
    }
    public final void dispatchResult(TaskResult task) {
        Object lock = this.mLock;
        synchronized (lock) {
            if (this.mPendingListeners == null || this.mIsDispatching) {
                return;
            }
            this.mIsDispatching = true;
        }
        do {
            OnCompleteListener listener;
            Object pollLock = this.mLock;
            synchronized (pollLock) {
                listener = (OnCompleteListener)this.mPendingListeners.poll();
                if (listener == null) {
                    this.mIsDispatching = false;
                    return;
                }
            }
            // Called outside the lock, so listener code never runs while mLock is held.
            listener.onComplete(task);
        } while (true);
    }
}
