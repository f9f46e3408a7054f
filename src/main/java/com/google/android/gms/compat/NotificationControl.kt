/*
 * Contract with an active flag, show, hide and an optional NotificationActionListener.
 */
package com.google.android.gms.compat

interface NotificationControl {
    
    fun setActive(isActive: Boolean)
    
    fun show()
    
    fun hide()
    
    fun setNotificationActionEvent(listener: NotificationActionListener?)
    
}
