package com.google.android.gms.compat

import android.content.Context
import com.selsalor.notification.lockscreen.db.AppDatabase

class ItemDaoHolder(context: Context) {
    
    /**
     * The hideAppDao result is exposed here as the hide_app_table DAO HiddenAppQueries.
     */
    val dao: HiddenAppQueries =
        AppDatabase.getInstance(context).hideAppDao()
    
}
