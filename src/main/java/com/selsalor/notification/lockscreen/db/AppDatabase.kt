package com.selsalor.notification.lockscreen.db

import android.content.Context
import com.google.android.gms.compat.ai0
import com.google.android.gms.compat.ci0
import com.google.android.gms.compat.no0
import com.google.android.gms.compat.p70
import com.google.android.gms.compat.qu
import com.google.android.gms.compat.yq
import com.google.android.gms.compat.z40

abstract class AppDatabase : ci0() {

    abstract fun appDao(): p70

    abstract fun hideAppDao(): qu
    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Creation runs under the companion's lock, so concurrent first calls share one instance.
         * The application context keeps that instance from holding an activity.
         */
        fun getInstance(context: Context): AppDatabase {
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    val builder = ai0
                        .a(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "notification_db"
                        )
                    builder.a(MIGRATION_1_2)
                    instance = builder.b()
                    INSTANCE = instance
                }
                return instance
            }
        }
        val MIGRATION_1_2: Migration1To2 = Migration1To2()
        class Migration1To2 : z40(1, 2) {
            // IF NOT EXISTS lets this step run without failing on a database that already has
            // hide_app_table.
            override fun a(database: no0) {
                (database as yq)
                    .m(
                        "CREATE TABLE IF NOT EXISTS `hide_app_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "`label` TEXT NOT NULL, `packageName` TEXT NOT NULL, `className` TEXT NOT NULL)"
                    )
            }
        }
    }
}
