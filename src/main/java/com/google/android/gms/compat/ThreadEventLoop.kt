/*
 * Per-thread event loop: the first call on a thread builds one bound to that thread and caches it,
 * and later calls on that thread reuse it.
 */
package com.google.android.gms.compat

object ThreadEventLoop {
    val placeholder: ThreadEventLoop? = null
    private val threadEventLoop = ThreadLocal<EventLoop>()

    fun getEventLoop(): EventLoop {
        val eventLoop = threadEventLoop
        return eventLoop.get() ?: return ThreadLocalEventLoop(Thread.currentThread()).apply {
            eventLoop.set(this)
        }
    }
}
