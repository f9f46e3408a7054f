/*
 * Wraps a continuation with a dispatcher, so that resuming it either hands the work to the
 * dispatcher, queues it on the current thread's event loop, or runs it in place. Before
 * dispatching or queueing, resumeWith stores the state in pendingValue, and takeState hands that
 * value out once and then resets it. Context and parent are read from the wrapped continuation, so
 * dispatcher and continuation must be set before use.
 */
package com.google.android.gms.compat

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class DispatchedContinuation<T> : DispatchedTask<T>(), ParentNode, ContinuationCallback<T> {

    @Volatile
    private var _reusableCancellableContinuation: Any? = null

    lateinit var dispatcher: TaskDispatcher

    lateinit var continuation: ContinuationCallback<T>

    @JvmField
    var threadContextValue: Any? = null

    override fun onCancellation(cause: Any?, exception: Throwable) {
        if (cause is CancelledState) {
            // Only a CancelledState carries a handler; any other cause is ignored.
            cause.cancelHandler.invoke(exception)
        }
    }

    override val parent: ParentNode?
        get() = continuation as? ParentNode

    override val delegate: ContinuationCallback<T>
        get() = this

    override val context: ExecutionContext
        get() = continuation.context

    @JvmField
    var pendingValue: Any? = null

    override fun takeState(): Any? {
        val v = pendingValue
        // Resetting to the marker means a second take does not see the same value again.
        pendingValue = DispatchSymbols.UNDEFINED
        return v
    }

    override fun resumeWith(result: Any?) {
        val context = continuation.context
        val state = CoroutineUtils.toState(result, null)

        if (dispatcher.isDispatchNeeded()) {
            pendingValue = state
            resumeMode = 0
            dispatcher.dispatch(context, this)
        } else {
            val yieldContext = ThreadEventLoop.placeholder
            val eventLoop = ThreadEventLoop.getEventLoop()

            if (eventLoop.isUnconfinedLoopActive()) {
                // When an unconfined loop is already active, the task is queued rather than run
                // now, and it runs when the loop reaches it.
                pendingValue = state
                resumeMode = 0
                eventLoop.enqueueTask(this)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    val innerContext = this.context
                    // The thread context for this coroutine is set before resuming and is restored
                    // in the finally block even if the resume throws.
                    val oldValue = ThreadContextUtils.prepareThreadState(innerContext, threadContextValue)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        ThreadContextUtils.updateThreadContext(innerContext, oldValue)
                    }
                    // Drains tasks queued while the continuation ran; the use count raised above
                    // is lowered in the outer finally.
                    while (eventLoop.processNextTask()) {
                        // Empty loop body
                    }
                } catch (t: Throwable) {
                    handleFatalException(t, null)
                } finally {
                    eventLoop.decrementUseCount()
                }
            }
        }
    }

    override fun toString(): String {
        return "DispatchedContinuation[" + dispatcher + ", " + ArrayOps.describeObject(continuation) + ']'
    }

    companion object {
        init {
            AtomicReferenceFieldUpdater.newUpdater(
                DispatchedContinuation::class.java,
                Any::class.java,
                "_reusableCancellableContinuation"
            )
        }
    }
}
