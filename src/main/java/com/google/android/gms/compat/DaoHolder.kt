/*
 * Looks up NotificationQueries through AppDatabase.getInstance(context) once, at construction, and
 * keeps that reference.
 */
package com.google.android.gms.compat

import android.content.Context
import com.selsalor.notification.lockscreen.db.AppDatabase

class DaoHolder(context: Context) {
    
    val dao: NotificationQueries =
        AppDatabase.getInstance(context).notificationDao()
    
}
