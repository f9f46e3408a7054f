/*
 * Holds the notification settings screen's views, set once through the constructor and read by the
 * activity afterward.
 */
package com.google.android.gms.compat;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/activity_notification_settings.xml (NotificationSettingsActivity), in the
 * order of their ids.
 */
public final class ActivityNotificationSettingsBinding {
    public final ConstraintLayout rootView;
    public final CardView flAdplaceholder;
    public final SettingsItem4 hideNotificationContent;
    public final CustomTextView musicDefault;
    /**
     * Typed CustomTextView here, while the hide-apps binding keeps a field of the same name as
     * SettingsItem4, so code written for one cannot be used on the other unchanged.
     */
    public final CustomTextView showHideNotifications;
    public final SettingsItem4 showNoncancelNotifications;
    public final ToolbarLayoutBinding toolbar;

    /**
     * Two SettingsItem4 parameters and two CustomTextView parameters can be swapped without a
     * compile error, so the argument order must match this list.
     */
    public ActivityNotificationSettingsBinding(ConstraintLayout root, CardView flAdplaceholder, SettingsItem4 hideNotificationContent,
              CustomTextView musicDefault, CustomTextView showHideNotifications,
              SettingsItem4 showNoncancelNotifications, ToolbarLayoutBinding toolbar) {
        this.rootView = root;
        this.flAdplaceholder = flAdplaceholder;
        this.hideNotificationContent = hideNotificationContent;
        this.musicDefault = musicDefault;
        this.showHideNotifications = showHideNotifications;
        this.showNoncancelNotifications = showNoncancelNotifications;
        this.toolbar = toolbar;
    }
}
