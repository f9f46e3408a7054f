/*
 * Base contract whose isEnabled is fixed to false for every subclass.
 */
package com.google.android.gms.compat

open class ContractBase : BaseContract() {

    final override fun isEnabled(): Boolean {
        return false
    }
}
