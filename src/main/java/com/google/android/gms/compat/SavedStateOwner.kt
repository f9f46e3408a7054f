package com.google.android.gms.compat

interface SavedStateOwner : StateOwner {
    /**
     * Registry for state that this owner saves and restores.
     */
    val savedStateRegistry: SavedStateRegistry
}
