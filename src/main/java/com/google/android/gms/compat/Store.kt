/*
 * Base type holding an insertion-ordered map, with Default as a shared instance.
 */
package com.google.android.gms.compat

abstract class Store {
    object Default : Store()
    val map: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
