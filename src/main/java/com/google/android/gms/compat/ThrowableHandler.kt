/*
 * Base for handlers that receive a Throwable through handle.
 */
package com.google.android.gms.compat

abstract class ThrowableHandler : BaseContract(), SingleArgFunction<Throwable, UnitValue> {
    abstract fun handle(throwable: Throwable)
}
