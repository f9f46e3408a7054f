/*
 * Runs a dispatched continuation once, inside that continuation's thread context. It takes the
 * stored state and resumes with a success, with a failure, or with a cancellation when the
 * continuation's Job is no longer active. Subclasses supply the delegate and the state, and may
 * change how a state maps to a result. An error thrown by this machinery or by afterTask is
 * reported through handleFatalException and does not escape run.
 */
package com.google.android.gms.compat

abstract class DispatchedTask<T> : TimedRunnable() {

    @JvmField
    var resumeMode: Int = -1

    abstract fun getDelegate(): Continuation<T>

    abstract fun takeState(): Any?

    open fun cancelCompletedResult(state: Any?, cause: Throwable?) {
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T {
        return state as T
    }

    open fun getExceptionalResult(state: Any?): Throwable? {
        // A state counts as failed only when it is CompletedExceptionally. Any other state gives
        // null and is treated as a success.
        return (state as? CompletedExceptionally)?.cause
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            // When both errors exist, the finally error is attached as suppressed so that neither
            // is lost.
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException!!
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause
        )
        ViewColorUtils.handleCoroutineException(getDelegate().context, reason)
    }

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            @Suppress("UNCHECKED_CAST")
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            // Runs the continuation inside its own thread context
            val oldValue = ThreadContext.updateThreadContext(context, countOrElement)
            // The undispatched completion is updated only when the thread context actually
            // changed.
            val undispatchedCompletion = if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS)
                CoroutineUtils.updateUndispatchedCompletion(continuation, context) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The Job is checked only for a state without an exception, and only in
                // cancellable mode. A failed state therefore resumes with its own exception even
                // if the Job was cancelled.
                val job = if (exception == null && CoroutineUtils.isCancellableMode(resumeMode))
                    continuation.context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    continuation.resumeWith(CoroutineUtils.createFailure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(CoroutineUtils.createFailure(exception))
                    } else {
                        continuation.resumeWith(getSuccessfulResult<Any?>(state))
                    }
                }
            } finally {
                // The thread context is restored even when resumeWith throws.
                ThreadContext.restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask always runs, and its own failure is captured and not thrown.
            val runError = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, runError.exceptionOrNull())
        }
    }
}
