package com.google.android.gms.compat

import android.content.Context
import com.selsalor.notification.lockscreen.db.AppDatabase

class ItemDaoHolder(context: Context) {
    
    /**
     * The hideAppDao result is exposed here typed as ItemListHolder.
     */
    val dao: ItemListHolder =
        AppDatabase.getInstance(context).hideAppDao()
    
}
