/*
 * Interface extending KDeclarationContainer with a read-only property holding a target Java Class.
 */
package com.google.android.gms.compat

import kotlin.reflect.KDeclarationContainer

interface ClassProvider : KDeclarationContainer {
    
    val targetClass: Class<*>
    
}
