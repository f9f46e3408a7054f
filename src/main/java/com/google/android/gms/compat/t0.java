package com.google.android.gms.compat;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/activity_other_settings.xml (OthersSettingsActivity), in the order of their
 * ids: a the root, b battery_percent, c edit_carrier, d edit_swipe_to_open, e the ad card,
 * f notch_support, g swipe_all_to_unlock, h time_format, i the toolbar, j tv_content (carrier
 * name), k tvContentOpen (unlock text), l unlock_sound, m unlock_when_call, n vibrate_settings.
 */
public final class t0 {
    public final ConstraintLayout a;
    public final SettingsItem4 b;
    public final ConstraintLayout c;
    public final ConstraintLayout d;
    public final CardView e;
    public final SettingsItem4 f;
    public final SettingsItem4 g;
    public final SettingsItem4 h;
    public final ls0 i;
    public final CustomTextView j;
    public final CustomTextView k;
    public final SettingsItem4 l;
    public final SettingsItem4 m;
    public final SettingsItem4 n;

    public t0(ConstraintLayout root, SettingsItem4 batteryPercent, ConstraintLayout editCarrier,
              ConstraintLayout editSwipeToOpen, CardView adPlaceholder, SettingsItem4 notchSupport,
              SettingsItem4 swipeAllToUnlock, SettingsItem4 timeFormat, ls0 toolbar,
              CustomTextView carrierName, CustomTextView unlockText, SettingsItem4 unlockSound,
              SettingsItem4 unlockWhenCall, SettingsItem4 vibrateSettings) {
        this.a = root;
        this.b = batteryPercent;
        this.c = editCarrier;
        this.d = editSwipeToOpen;
        this.e = adPlaceholder;
        this.f = notchSupport;
        this.g = swipeAllToUnlock;
        this.h = timeFormat;
        this.i = toolbar;
        this.j = carrierName;
        this.k = unlockText;
        this.l = unlockSound;
        this.m = unlockWhenCall;
        this.n = vibrateSettings;
    }
}
