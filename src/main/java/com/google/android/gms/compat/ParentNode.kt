/*
 * Node exposing its parent, null at the top; findOwningContinuation walks these chains.
 */
package com.google.android.gms.compat

interface ParentNode {
    fun getParent(): ParentNode?
}
