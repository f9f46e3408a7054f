package com.google.android.gms.compat;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/activity_notification_settings.xml (NotificationSettingsActivity), in the
 * order of their ids: a the root, b the ad card, c hide_notification_content, d music_default,
 * e show_hide_notifications, f show_noncancel_notifications, g the toolbar.
 */
public final class r0 {
    public final ConstraintLayout a;
    public final CardView b;
    public final SettingsItem4 c;
    public final CustomTextView d;
    public final CustomTextView e;
    public final SettingsItem4 f;
    public final ls0 g;

    public r0(ConstraintLayout root, CardView adPlaceholder, SettingsItem4 hideNotificationContent,
              CustomTextView musicDefault, CustomTextView showHideNotifications,
              SettingsItem4 showNoncancelNotifications, ls0 toolbar) {
        this.a = root;
        this.b = adPlaceholder;
        this.c = hideNotificationContent;
        this.d = musicDefault;
        this.e = showHideNotifications;
        this.f = showNoncancelNotifications;
        this.g = toolbar;
    }
}
