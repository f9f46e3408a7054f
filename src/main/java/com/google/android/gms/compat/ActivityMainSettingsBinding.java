/*
 * Carries the main settings screen's fourteen views. Each one is a final field assigned once in
 * the constructor and never replaced, so a reference taken from the binding stays the same object
 * for the binding's whole life.
 */
package com.google.android.gms.compat;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem1;
import com.selsalor.notification.lockscreen.customview.SettingsItem2;
import com.selsalor.notification.lockscreen.customview.SettingsItem3;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/activity_main_settings.xml, held by MainSettingsActivity. */
public final class ActivityMainSettingsBinding {
    /**
     * Named rootView here, while some other bindings in this package call the same thing root; it
     * holds the constructor's root argument.
     */
    public final ConstraintLayout rootView;
    public final SettingsItem2 disableSystemSettings;
    public final SettingsItem1 donateSettings;
    public final SettingsItem3 enableService;
    /**
     * The only CardView in this binding; the settings rows around it all use SettingsItem types.
     */
    public final CardView flAdplaceholder;
    public final SettingsItem2 languageSettings;
    public final Toolbar mainToolbar;
    public final SettingsItem1 notificationSettings;
    public final SettingsItem1 otherSettings;
    public final SettingsItem1 passCodeSetting;
    public final SettingsItem1 privacySettings;
    public final SettingsItem1 reportSettings;
    public final SettingsItem1 stylesSettings;
    public final CustomTextView toolbarTitle;

    /**
     * Seven parameters share the type SettingsItem1 and two share SettingsItem2, so a swapped pair
     * still compiles and shows up only as the wrong rows at run time; callers must follow this
     * exact order.
     */
    public ActivityMainSettingsBinding(ConstraintLayout root, SettingsItem2 disableSystemSettings, SettingsItem1 donateSettings,
              SettingsItem3 enableService, CardView flAdplaceholder, SettingsItem2 languageSettings,
              Toolbar mainToolbar, SettingsItem1 notificationSettings, SettingsItem1 otherSettings,
              SettingsItem1 passCodeSetting, SettingsItem1 privacySettings, SettingsItem1 reportSettings,
              SettingsItem1 stylesSettings, CustomTextView toolbarTitle) {
        this.rootView = root;
        this.disableSystemSettings = disableSystemSettings;
        this.donateSettings = donateSettings;
        this.enableService = enableService;
        this.flAdplaceholder = flAdplaceholder;
        this.languageSettings = languageSettings;
        this.mainToolbar = mainToolbar;
        this.notificationSettings = notificationSettings;
        this.otherSettings = otherSettings;
        this.passCodeSetting = passCodeSetting;
        this.privacySettings = privacySettings;
        this.reportSettings = reportSettings;
        this.stylesSettings = stylesSettings;
        this.toolbarTitle = toolbarTitle;
    }
}
