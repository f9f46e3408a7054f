/*
 * A lifecycle owner that also supplies a saved-state registry.
 */
package com.google.android.gms.compat

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
