/*
 * Single-method function type taking one argument, usable as a lambda.
 */
package com.google.android.gms.compat

fun interface OneArgFunction<P1, R> {
    fun invoke(p1: P1): R
}
