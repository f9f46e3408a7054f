package com.google.android.gms.compat

object Dispatchers {

    /**
     * Assigned once in init and read as a static field from Java.
     */
    @JvmField
    val Default: DefaultDispatcher

    init {
        // Loads the shared scheduler and the unconfined dispatcher first
        val scheduler = SharedScheduler
        val unconfined = UnconfinedDispatcher
        Default = DefaultDispatcher
    }
}
