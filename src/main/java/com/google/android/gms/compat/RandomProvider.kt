/*
 * Hands each calling thread its own Random, kept in a RandomThreadLocal owned by this provider.
 */
package com.google.android.gms.compat

import java.util.Random

class RandomProvider : RandomSource() {
    
    val randomStorage: RandomThreadLocal =
        RandomThreadLocal()
    
    override fun getRandom(): Random {
        return randomStorage.get()
    }
    
}
