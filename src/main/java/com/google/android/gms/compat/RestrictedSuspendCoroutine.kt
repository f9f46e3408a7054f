/*
 * Continuation base whose context d() is fixed to dm.c; the init check rejects a non-null
 * completion whose d() is not that same instance.
 */
package com.google.android.gms.compat

abstract class RestrictedSuspendCoroutine(completion: xf<Any?>?) :
    ContinuationBase(completion) {
    
    final override fun d(): bg {
        return dm.c
    }
    
    init {
        require((completion == null) || (completion.d() === dm.c)) { "Coroutines with restricted suspension must have EmptyCoroutineContext".toString() }
    }
    
}
