/*
 * Saved-state provider that merges a restored bundle, consumed once, with the current state of
 * every handle in a lazily obtained store. restoreState has to run before saveState for restored
 * entries to be carried over into the result.
 */
package com.google.android.gms.compat

import android.os.Bundle

class SavedStateHandleSaver(
    val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    val handlesProvider: LazyValue =
        CompatUtils.createLazy(SavedStateHandlesFactory(viewModelStoreOwner)) as LazyValue
    var restoredState: Bundle? = null
    var restored = false

    class SavedStateHandlesFactory(val owner: ViewModelStoreOwner) :
        Lambda(0), NullaryFunction {

        override fun invoke(): Any? {
            return SavedStateHandleHelper.getStore(owner)
        }
    }

    override fun saveState(): Bundle {
        val result = Bundle()
        restoredState?.let { result.putAll(it) }

        val providerBundles =
            (handlesProvider.value as SavedStateHandlesStore).handles.map { handle ->
                handle.key to handle.value.savedStateProvider.saveState()
            }

        providerBundles.forEach {
            // Handles that report the shared empty bundle are left out, so they add no key.
            if (it.second != Bundle.EMPTY) {
                result.putBundle(it.first, it.second)
            }
        }

        // Lets the next restoreState call read the registry again.
        restored = false
        return result
    }

    fun restoreState() {
        if (!restored) {
            restoredState = savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            restored = true
            // Read only to force the store to be created now.
            handlesProvider.value
        }
    }
}
