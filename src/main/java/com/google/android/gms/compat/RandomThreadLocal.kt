/*
 * ThreadLocal that creates a new Random the first time each thread reads it.
 */
package com.google.android.gms.compat

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    
    public override fun initialValue(): Random {
        return Random()
    }
    
}
