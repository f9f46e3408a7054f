// Stand-in for the localization library's LocalizationService (com.akexorcist:localization), which
// no registry here serves: a Service whose resources and application context follow the chosen language.
package com.akexorcist.localizationactivity.ui;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;

public abstract class LocalizationService extends Service {
    @Override
    public Resources getResources() {
        return LocalizationActivityDelegate.localizedResources(this, super.getResources());
    }

    @Override
    public Context getApplicationContext() {
        final Context app = super.getApplicationContext();
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return LocalizationActivityDelegate.localizedResources(app, app.getResources());
            }
        };
    }
}
