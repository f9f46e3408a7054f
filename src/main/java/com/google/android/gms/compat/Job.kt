/*
 * Job context element keyed by Job.Key, reporting whether it is active and accepting cancellation
 * with a cause.
 */
package com.google.android.gms.compat

import java.util.concurrent.CancellationException

interface Job : CoroutineContext.Element {

    val isActive: Boolean
    val cancellationException: CancellationException

    object Key : CoroutineContext.Key<Job>

    fun cancel(cause: CancellationException)

}
