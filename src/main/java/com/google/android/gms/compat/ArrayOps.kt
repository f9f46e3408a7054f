/*
 * Groups static helpers used across the app. They route coroutine exceptions to a handler, pad an
 * AnimatorSet to its longest child, describe continuations for debug strings and deep-compare
 * Bundles. Others are small checks that throw with fixed messages. The object also acts as a
 * CallbackInvoker that runs a callback at once and as a CallbackNoop that ignores it. Its helpers
 * keep no mutable state between calls.
 */
package com.google.android.gms.compat

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.util.Objects

object ArrayOps : CallbackInvoker, CallbackNoop {
    @JvmField
    val PLAIN_HANDLER = PlainHandler()

    @JvmField
    val FALLBACK_HANDLER = FallbackHandler()

    // Uses the context's own handler if present, otherwise (or if it fails) the global one.
    @JvmStatic
    fun handleCoroutineException(context: ExecutionContext, exception: Throwable) {
        try {
            val handler = context.get(ContextExceptionHandler.Key.INSTANCE)
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (throwable: Throwable) {
            // If the context's handler throws a different exception, that failure is wrapped and
            // the original is attached as suppressed, so both reach the global handler; if it
            // rethrew the same exception, that exception is passed on unchanged.
            val finalException = if (exception !== throwable) {
                RuntimeException("Exception while trying to handle coroutine exception", throwable).apply {
                    CoroutineUtils.addSuppressed(this, exception)
                }
            } else {
                exception
            }
            GlobalExceptionHandler.handleUncaughtException(context, finalException)
            return
        }
        GlobalExceptionHandler.handleUncaughtException(context, exception)
    }

    @JvmStatic
    fun playTogetherPadded(set: AnimatorSet, animators: MutableList<Animator>) {
        var totalDuration = 0L
        val size = animators.size
        for (i in 0 until size) {
            val animator = animators[i]
            // Example: one child with delay 100 and duration 200 and another with delay 0 and
            // duration 250 give a total of 300.
            totalDuration = maxOf(totalDuration, animator.startDelay + animator.duration)
        }
        val dummyAnimator = ValueAnimator.ofInt(0, 0).apply {
            duration = totalDuration
        }
        // The placeholder animator spans the longest child, so the set lasts at least that long.
        // This insert changes the caller's list, and an empty list yields a placeholder of
        // duration 0.
        animators.add(0, dummyAnimator)
        set.playTogether(animators)
    }

    @JvmStatic
    fun describeObject(obj: ContinuationCallback<*>): String {
        return if (obj is DispatchedContinuation<*>) {
            obj.toString()
        } else {
            // For other continuations the text is the object's toString plus its identity hash; if
            // building that text throws, the class name is used in place of toString.
            try {
                val id = identityHex(obj)
                "${obj}@$id"
            } catch (throwable: Throwable) {
                OutcomeFactory.createFailure(throwable)
            }.let { result ->
                if (Outcome.exceptionOrNull(result) != null) {
                    "${obj.javaClass.name}@${identityHex(obj)}"
                } else {
                    result
                }
            } as String // This cast is safe based on the logic above
        }
    }

    @JvmStatic
    fun bundlesEqual(bundle1: Bundle?, bundle2: Bundle?): Boolean {
        if (bundle1 == null || bundle2 == null) {
            // Two nulls are equal; one null against a Bundle is not.
            return bundle1 == null && bundle2 == null
        } else if (bundle1.size() != bundle2.size()) {
            return false
        } else {
            // Equal sizes plus every key of the first being in the second means both key sets
            // match, so only one direction is walked.
            for (key in bundle1.keySet()) {
                if (!bundle2.containsKey(key)) {
                    return false
                }
                val val1 = bundle1.get(key)
                val val2 = bundle2.get(key)
                if (val1 == null || val2 == null) {
                    if (val1 == null && val2 == null) {
                        continue
                    } else {
                        return false
                    }
                } else if (val1 is Bundle) {
                    if (val2 is Bundle && bundlesEqual(val1, val2)) {
                        continue
                    } else {
                        return false
                    }
                } else if (val1.javaClass.isArray) {
                    // Arrays are compared element by element, so two int arrays holding 1 and 2
                    // are equal even though they are different objects.
                    val len1 = java.lang.reflect.Array.getLength(val1)
                    val val2Class = val2.javaClass
                    if (val2Class.isArray && len1 == java.lang.reflect.Array.getLength(val2)) {
                        for (j in 0 until len1) {
                            if (!ObjectUtils.equalsNullSafe(java.lang.reflect.Array.get(val1, j), java.lang.reflect.Array.get(val2, j))) {
                                return false
                            }
                        }
                    } else {
                        return false
                    }
                } else if (!val1.equals(val2)) {
                    return false
                }
            }
            return true
        }
    }

    @JvmStatic
    fun addIfNotEmpty(list: MutableList<String>, provider: StringProvider) {
        val value = provider.get() as String?
        if (!TextUtils.isEmpty(value)) {
            list.add(value!!)
        }
    }

    @JvmStatic
    fun getSimpleClassName(obj: Any): String = obj.javaClass.simpleName

    @JvmStatic
    fun identityHex(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

    @JvmStatic
    fun <T> createLazy(initializer: ValueFactory<T>): ValueHolder<T> = UnsafeLazy(initializer)

    @JvmStatic
    fun setViewTreeLifecycleOwner(view: View, holder: StateOwner) {
        view.setTag(ViewTreeIds.view_tree_lifecycle_owner, holder)
    }

    @JvmStatic
    fun requireNonNullReturn(value: Any?): Any? {
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method")
        return value
    }

    @JvmStatic
    fun requireSet(value: Any?, key: Class<*>) {
        if (value == null) {
            // The message names the missing type by its canonical class name.
            throw IllegalStateException("${key.canonicalName} must be set")
        }
    }

    override fun invokeCallback(callback: Callback) {
        // Runs the callback right away on the calling thread.
        callback.invoke()
    }

    override fun noop(callback: Callback) {
        // Intentionally empty.
    }
}
