package com.google.android.gms.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerCompat {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous [Handler] for [looper]: through Handler.createAsync on API 28 and up,
     * otherwise through the hidden async constructor, or a plain handler when that constructor is missing.
     */
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and up expose Handler.createAsync, reached here through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler
        }
        // Below 28, the (Looper, Callback, boolean) constructor is looked up. The final true asks
        // for an async handler.
        val async: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor, falls back to an ordinary handler, whose messages are not
            // marked async.
            return Handler(looper)
        }
        return async.newInstance(looper, null, true)
    }

    init {
        // Any Throwable during setup becomes a failure result instead of escaping the object's
        // initialization.
        val mainHandler: Any = try {
            MainHandlerWrapper(
                createMainHandler(Looper.getMainLooper()), null, false
            )
        } catch (e: Throwable) {
            CompatUtils.createFailure(e)
        }
        val mainDispatcher = if (mainHandler is Result.Failure) null else mainHandler
    }
}
