package com.google.android.gms.compat

/**
 * Base class for coroutine dispatchers. A dispatcher is the [ContinuationInterceptor] element of its context.
 */
abstract class CoroutineDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor),
        ContinuationInterceptor {
    /**
     * Key for dispatcher elements, nested under the [ContinuationInterceptor] key.
     */
    companion object Key :
        AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
            ContinuationInterceptor, { it as? CoroutineDispatcher })

    /**
     * Returns `true` if execution shall be dispatched; only the unconfined dispatcher returns `false`.
     */
    open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    /**
     * Dispatches execution of [block] in the given [context].
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * A polymorphic key matches when it is this dispatcher's key or is nested under it, and
     * safeCast then filters by type. The plain ContinuationInterceptor key always returns this.
     */
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            if (key is AbstractCoroutineContextKey<*, *>) {
                val ownKey = this.key
                @Suppress("UNCHECKED_CAST")
                if (ownKey === key || key.topmostKey === ownKey) key.safeCast(this) as? E else null
            } else{
                @Suppress("UNCHECKED_CAST")
                if (ContinuationInterceptor === key) this as E else null
            }

    /**
     * Removes this element only when the same key rule matches and tryCast accepts it. Otherwise
     * the context is returned unchanged.
     */
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is AbstractCoroutineContextKey<*, *>) {
            val ownKey = this.key
            if ((ownKey === key || key.topmostKey === ownKey) && key.tryCast(this) != null)
                EmptyCoroutineContext
            else this
        } else {
            if (ContinuationInterceptor === key) EmptyCoroutineContext else this
        }
    }

    /**
     * Class name plus identity hex, so distinct instances print differently.
     */
    override fun toString(): String = "${this::class.java.simpleName}@${this.identityHex()}"
}
