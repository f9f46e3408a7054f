package com.google.android.gms.compat;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsalor.notification.lockscreen.customview.SettingsItem1;
import com.selsalor.notification.lockscreen.customview.SettingsItem2;
import com.selsalor.notification.lockscreen.customview.SettingsItem3;
import com.selsalor.notification.lockscreen.widget.CustomTextView;

/** Binding of layout/activity_main_settings.xml, held by MainSettingsActivity. */
public final class q0 {
    public final ConstraintLayout a;
    public final SettingsItem2 b;
    public final SettingsItem1 c;
    public final SettingsItem3 d;
    public final CardView e;
    public final SettingsItem2 f;
    public final Toolbar g;
    public final SettingsItem1 h;
    public final SettingsItem1 i;
    public final SettingsItem1 j;
    public final SettingsItem1 k;
    public final SettingsItem1 l;
    public final SettingsItem1 m;
    public final CustomTextView n;

    public q0(ConstraintLayout root, SettingsItem2 disableSystemSettings, SettingsItem1 donateSettings,
              SettingsItem3 enableService, CardView flAdplaceholder, SettingsItem2 languageSettings,
              Toolbar mainToolbar, SettingsItem1 notificationSettings, SettingsItem1 otherSettings,
              SettingsItem1 passCodeSetting, SettingsItem1 privacySettings, SettingsItem1 reportSettings,
              SettingsItem1 stylesSettings, CustomTextView toolbarTitle) {
        this.a = root;
        this.b = disableSystemSettings;
        this.c = donateSettings;
        this.d = enableService;
        this.e = flAdplaceholder;
        this.f = languageSettings;
        this.g = mainToolbar;
        this.h = notificationSettings;
        this.i = otherSettings;
        this.j = passCodeSetting;
        this.k = privacySettings;
        this.l = reportSettings;
        this.m = stylesSettings;
        this.n = toolbarTitle;
    }
}
