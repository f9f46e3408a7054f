package com.google.android.gms.compat

interface CoroutineContext {


    public operator fun <E : Element> get(key: Key<E>): E?


    public fun <R> fold(initial: R, operation: (R, Element) -> R): R


    public interface Key<E : Element>

    /**
     * A single element is itself a context holding only itself. get matches only its own key, and
     * removing that key leaves EmptyCoroutineContext.
     */
    public interface Element : CoroutineContext {
        /** A key of this coroutine context element. */
        public val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }

    /**
     * Removes an element with the given [key] from this context.
     */
    public fun minusKey(key: Key<*>): CoroutineContext

}
