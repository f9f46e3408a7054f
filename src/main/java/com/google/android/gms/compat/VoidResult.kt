/*
 * Singleton object whose toString is overridden to print kotlin.Unit.
 */
package com.google.android.gms.compat

object VoidResult {
    
    override fun toString(): String {
        return "kotlin.Unit"
    }
    
}
