/*
 * Runnable that carries a time and a target queue. The no-argument form uses time 0 and the
 * non-blocking queue.
 */
package com.google.android.gms.compat

internal abstract class TimedRunnable : Runnable {

    var time: Long
    var queue: TimedQueue

    constructor(time: Long, queue: TimedQueue) {
        this.time = time
        this.queue = queue
    }

    constructor() {
        queue = TimedQueues.nonBlocking
        time = 0L
    }
}
