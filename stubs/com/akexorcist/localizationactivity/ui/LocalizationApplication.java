// Stand-in for the localization library's LocalizationApplication (com.akexorcist:localization),
// which no registry here serves: the application's context and resources follow the chosen language,
// the subclass's default language when none was chosen.
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {
    public abstract Locale getDefaultLanguage();

    @Override
    protected void attachBaseContext(Context base) {
        LocalizationActivityDelegate.setDefaultLanguage(getDefaultLanguage());
        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        return LocalizationActivityDelegate.localizedResources(getBaseContext(), super.getResources());
    }
}
