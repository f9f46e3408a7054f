/*
 * Bundles the other settings screen's fourteen views into final fields that the constructor fills
 * once. Two of the fields have names that differ from their constructor parameters, so the
 * parameter list alone does not show which field a value lands in.
 */
package com.google.android.gms.compat;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of layout/activity_other_settings.xml (OthersSettingsActivity), in the order of their
 * ids; tvContent holds the carrier name, tvContentOpen the unlock text.
 */
public final class ActivityOtherSettingsBinding {
    public final ConstraintLayout rootView;
    public final SettingsItem4 batteryPercent;
    /**
     * editCarrier and editSwipeToOpen are plain ConstraintLayout containers, not SettingsItem
     * rows, so the screen has to handle them as generic views.
     */
    public final ConstraintLayout editCarrier;
    public final ConstraintLayout editSwipeToOpen;
    public final CardView flAdplaceholder;
    public final SettingsItem4 notchSupport;
    public final SettingsItem4 swipeAllToUnlock;
    public final SettingsItem4 timeFormat;
    public final ToolbarLayoutBinding toolbar;
    public final CustomTextView tvContent;
    public final CustomTextView tvContentOpen;
    public final SettingsItem4 unlockSound;
    public final SettingsItem4 unlockWhenCall;
    public final SettingsItem4 vibrateSettings;

    /**
     * Seven parameters are SettingsItem4 and three are ConstraintLayout, root among them, so a
     * swapped pair still compiles; callers must keep this exact order.
     */
    public ActivityOtherSettingsBinding(ConstraintLayout root, SettingsItem4 batteryPercent, ConstraintLayout editCarrier,
              ConstraintLayout editSwipeToOpen, CardView flAdplaceholder, SettingsItem4 notchSupport,
              SettingsItem4 swipeAllToUnlock, SettingsItem4 timeFormat, ToolbarLayoutBinding toolbar,
              CustomTextView carrierName, CustomTextView unlockText, SettingsItem4 unlockSound,
              SettingsItem4 unlockWhenCall, SettingsItem4 vibrateSettings) {
        this.rootView = root;
        this.batteryPercent = batteryPercent;
        this.editCarrier = editCarrier;
        this.editSwipeToOpen = editSwipeToOpen;
        this.flAdplaceholder = flAdplaceholder;
        this.notchSupport = notchSupport;
        this.swipeAllToUnlock = swipeAllToUnlock;
        this.timeFormat = timeFormat;
        this.toolbar = toolbar;
        // The parameter names differ from the field names here, so a search for carrierName or
        // unlockText finds no field.
        this.tvContent = carrierName;
        this.tvContentOpen = unlockText;
        this.unlockSound = unlockSound;
        this.unlockWhenCall = unlockWhenCall;
        this.vibrateSettings = vibrateSettings;
    }
}
