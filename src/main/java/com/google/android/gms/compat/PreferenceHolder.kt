/*
 * Process-wide stores and shared preferences, each built on first read from
 * AppContextHolder.appContext. That context must be set before any of them is first read.
 */
package com.google.android.gms.compat

import android.content.Context
import android.content.SharedPreferences

object PreferenceHolder {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads build a single store.
     */
    val storeLazy: Lazy<ItemDaoHolder> = lazy(StoreFactory)
    val secondaryStoreLazy: Lazy<DaoHolder> = lazy(SecondaryStoreFactory)
    val prefsLazy: Lazy<SharedPreferences> = lazy(PrefsFactory)

    val store: ItemDaoHolder get() = storeLazy.value
    val prefs: SharedPreferences get() = prefsLazy.value

    object StoreFactory : () -> ItemDaoHolder {
        override fun invoke(): ItemDaoHolder {
            val ctx = AppContextHolder.appContext
            return ItemDaoHolder(ctx)
        }
    }

    object SecondaryStoreFactory : () -> DaoHolder {
        override fun invoke(): DaoHolder {
            val ctx = AppContextHolder.appContext
            return DaoHolder(ctx)
        }
    }

    object PrefsFactory : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            // Opened in private mode, so the file is limited to this app.
            return AppContextHolder.appContext.getSharedPreferences("com.selsalor.data.lockscreen.pref", Context.MODE_PRIVATE)
        }
    }
}
