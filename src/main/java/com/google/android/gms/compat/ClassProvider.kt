package com.google.android.gms.compat

/**
 * Implementations must supply the Class object through targetClass.
 */
interface ClassProvider : BaseProvider {
    
    val targetClass: Class<*>
    
}
