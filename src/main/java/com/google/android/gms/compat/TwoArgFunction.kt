/*
 * Generic two-parameter function interface whose apply returns one result.
 */
package com.google.android.gms.compat

interface TwoArgFunction<P1, P2, R> {
    
    fun apply(param1: P1, param2: P2): R
    
}
