package com.google.android.gms.compat

import android.content.SharedPreferences

/**
 * Each value is built on first access, not when this object loads.
 */
object PreferenceHolder {
    val storeLazy: LazyValue = CompatUtils.createLazy(StoreFactory) as LazyValue
    val secondaryStoreLazy: LazyValue = CompatUtils.createLazy(SecondaryStoreFactory) as LazyValue
    val prefsLazy: LazyValue = CompatUtils.createLazy(PrefsFactory) as LazyValue

    val store: ItemDaoHolder get() = storeLazy.value as ItemDaoHolder
    val prefs: SharedPreferences get() = prefsLazy.value as SharedPreferences

    object StoreFactory : Lambda(0), NullaryFunction {
        override fun invoke(): ItemDaoHolder {
            val ctx = AppUtils.getAppContext()
            return ItemDaoHolder(ctx)
        }
    }

    object SecondaryStoreFactory : Lambda(0), NullaryFunction {
        override fun invoke(): DaoHolder {
            val ctx = AppUtils.getAppContext()
            return DaoHolder(ctx)
        }
    }

    object PrefsFactory : Lambda(0), NullaryFunction {
        override fun invoke(): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE. The file name must stay fixed, or existing saved
            // preferences are no longer read.
            return AppUtils.getAppContext().getSharedPreferences("com.selsalor.data.lockscreen.pref", 0)
        }
    }
}
