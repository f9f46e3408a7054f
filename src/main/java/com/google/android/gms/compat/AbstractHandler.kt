/*
 * Abstract base whose subclasses turn one value into another through process, and whose debug text
 * is fixed as the class name and hex address.
 */
package com.google.android.gms.compat

internal abstract class AbstractHandler {

    final override fun toString(): String = javaClass.simpleName + "@" + DebugStrings.hexAddress(this)

    abstract fun process(value: Any?): Any?
}
