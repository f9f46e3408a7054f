/*
 * Event loop base that hands delayed tasks to the shared background executor, unless a subclass
 * overrides scheduleResumeAfterDelay.
 */
package com.google.android.gms.compat

abstract class DelayedDispatcher : EventLoop() {

    abstract fun getThread(): Thread

    open fun scheduleResumeAfterDelay(timeMillis: Long, task: ScheduledEventLoop.DelayedTask) {
        BackgroundExecutor.instance.schedule(timeMillis, task)
    }
}
