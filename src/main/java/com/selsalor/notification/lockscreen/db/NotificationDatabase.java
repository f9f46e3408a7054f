/*
 * Declares the abstract database type whose notificationDao is implemented by
 * NotificationDatabase_Impl.
 */
package com.selsalor.notification.lockscreen.db;

import com.google.android.gms.compat.ci0;
import com.google.android.gms.compat.xd;

public abstract class NotificationDatabase extends xd {
    public static NotificationDatabase instance;


    public abstract ci0 notificationDao();
}
