/*
 * Lets callers read a count and reset it; implementations decide both.
 */
package com.google.android.gms.compat

/**
 * Gives a current count and a way to reset it.
 */
interface ResettableCounter {

    fun count(): Int
    fun reset()

}
