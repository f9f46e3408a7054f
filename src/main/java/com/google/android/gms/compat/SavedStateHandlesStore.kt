package com.google.android.gms.compat

/**
 * Map order sets the order in which saveState writes bundles.
 */
class SavedStateHandlesStore : BaseViewModel() {
    // Saved state handles by key, in insertion order
    val handles: LinkedHashMap<String, SavedStateHandleEntry> = LinkedHashMap()
}
