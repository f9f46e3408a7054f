/*
 * Scheduler that runs all work on the thread that schedules it. scheduleDirect runs a task at
 * once, or first sleeps the caller for the delay. Each worker keeps a priority queue ordered by
 * due time and then by submission count. The schedule call that finds wip at zero drains the queue
 * in that order, while schedule calls made from inside a running task only enqueue and return.
 * Disposal is checked when a task is queued, during the drain and just before a task runs.
 */
package com.google.android.gms.compat;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler
extends Scheduler {
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public final Disposable scheduleDirect(Runnable runnable) {
        Objects.requireNonNull(runnable, "run is null");
        runnable.run();
        return DisposableSentinel.INSTANCE;
    }

    @Override
    public final Disposable scheduleDirect(Runnable runnable, long l, TimeUnit timeUnit) {
        // The caller's thread sleeps for the delay. If it is interrupted, the interrupt flag is
        // restored, the exception goes to RxJavaPlugins.onError, and runnable does not run.
        try {
            timeUnit.sleep(l);
            Objects.requireNonNull(runnable, "run is null");
            runnable.run();
        }
        catch (InterruptedException interruptedException) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(interruptedException);
        }
        return DisposableSentinel.INSTANCE;
    }

    @Override
    public final Scheduler.SchedulerWorker createWorker() {
        return new InnerWorker();
    }

    public static final class TimedRunnable
    implements Comparable {
        public final Runnable runnable;
        public final long execTime;
        public final int counter;
        public volatile boolean disposed;

        public TimedRunnable(Runnable runnable, Long execTime, int counter) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.counter = counter;
        }

        /**
         * Earlier execTime sorts first; equal times fall back to counter, so tasks due at the same
         * moment run in submission order.
         */
        @Override
        public final int compareTo(Object object) {
            TimedRunnable other = (TimedRunnable) object;
            long left = this.execTime;
            long right = other.execTime;
            int result = (left < right) ? -1 : (left == right ? 0 : 1);
            if (result == 0) {
                int result2 = Integer.compare(this.counter, other.counter);
                return result2;
            }
            return result;
        }
    }

    public static final class InnerWorker
    extends Scheduler.SchedulerWorker {
        public volatile boolean disposed;
        /**
         * wip counts schedule calls the drain loop hasn't yet accounted for; counter numbers tasks
         * for tie-breaking.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public final AtomicInteger counter = new AtomicInteger();
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue();

        @Override
        public final void dispose() {
            this.disposed = true;
        }

        @Override
        public final Disposable schedule(Runnable runnable, long l, TimeUnit timeUnit) {
            // Converting milliseconds to milliseconds leaves the value unchanged, so execTime is
            // the current wall-clock time plus the delay in ms.
            long execTime = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) + timeUnit.toMillis(l);
            SleepingRunnable sleepingRunnable = new SleepingRunnable(runnable, this, execTime);
            Disposable disposableSentinelINSTANCE = DisposableSentinel.INSTANCE;
            if (this.disposed) {
                return disposableSentinelINSTANCE;
            }
            TimedRunnable timedRunnable = new TimedRunnable(sleepingRunnable, execTime, this.counter.incrementAndGet());
            this.queue.add(timedRunnable);
            // Only the call that moves wip from 0 drains the queue. Example: A is scheduled and
            // wip goes from 0 to 1; A runs and schedules B, wip goes from 1 to 2, and that inner
            // call just returns a handle. Back here, B is polled and run. An empty poll then
            // subtracts 1, leaving 1, and the loop repeats; the next empty poll subtracts 1 to
            // reach 0 and returns.
            if (this.wip.getAndIncrement() == 0) {
                int n = 1;
                while (true) {
                    TimedRunnable timedRunnable2;
                    if (this.disposed) {
                        this.queue.clear();
                        return disposableSentinelINSTANCE;
                    }
                    if ((timedRunnable2 = this.queue.poll()) == null) {
                        int n2 = this.wip.addAndGet(-n);
                        if (n2 != 0) {
                            n = n2;
                            continue;
                        }
                        // The draining call returns the sentinel because its own task has already
                        // run.
                        return disposableSentinelINSTANCE;
                    }
                    if (!timedRunnable2.disposed) {
                        timedRunnable2.runnable.run();
                    }
                }
            }
            // A call that only enqueued returns a handle whose DisposeTask marks the task disposed
            // and takes it out of the queue.
            return new ScheduledDisposable(new DisposeTask(timedRunnable));
        }

        public final class DisposeTask
        implements Runnable {
            public final TimedRunnable task;

            public DisposeTask(TimedRunnable timedRunnable) {
                this.task = timedRunnable;
            }

            @Override
            public final void run() {
                this.task.disposed = true;
                InnerWorker.this.queue.remove(this.task);
            }
        }
    }

    public static final class SleepingRunnable
    implements Runnable {
        public final long execTime;
        public final Runnable decoratedRunnable;
        public final InnerWorker parentWorker;

        public SleepingRunnable(Runnable runnable, InnerWorker innerWorker, long l) {
            this.decoratedRunnable = runnable;
            this.parentWorker = innerWorker;
            this.execTime = l;
        }

        /**
         * Checks disposal both before and after sleeping until execTime, so a worker disposed
         * during the wait skips the task. An interrupt is restored and reported, and the task is
         * dropped.
         */
        @Override
        public final void run() {
            if (!this.parentWorker.disposed) {
                long l = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (l < this.execTime) {
                    try {
                        Thread.sleep(this.execTime - l);
                    }
                    catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.onError(interruptedException);
                        return;
                    }
                }
                if (!this.parentWorker.disposed) {
                    this.decoratedRunnable.run();
                }
            }
        }
    }
}
