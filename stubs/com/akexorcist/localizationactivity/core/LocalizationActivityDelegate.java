// Stand-in for the localization library's LocalizationActivityDelegate (com.akexorcist:localization),
// which no registry here serves. It keeps the chosen language in the app's own preferences file and
// applies it to an activity's configuration, resources and application context.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class LocalizationActivityDelegate {
    private static final String PREFS = "localization_language";
    private static final String KEY_LANGUAGE = "language";
    private static Locale defaultLanguage = Locale.getDefault();

    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public static void setDefaultLanguage(Locale locale) {
        defaultLanguage = locale;
    }

    public static Locale getLanguage(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        return tag == null ? defaultLanguage : Locale.forLanguageTag(tag);
    }

    public static void saveLanguage(Context context, Locale locale) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /** The configuration of the given context with the chosen language. */
    public static Configuration localizedConfiguration(Context context, Configuration base) {
        Configuration config = new Configuration(base);
        config.setLocale(getLanguage(context));
        return config;
    }

    private static final Map<Resources, Resources> localized = new WeakHashMap<>();

    /** Resources showing the chosen language; the same object when it already does. */
    public static Resources localizedResources(Context context, Resources resources) {
        Configuration config = localizedConfiguration(context, resources.getConfiguration());
        if (config.equals(resources.getConfiguration())) {
            return resources;
        }
        synchronized (localized) {
            Resources result = localized.get(resources);
            if (result == null || !config.equals(result.getConfiguration())) {
                result = new Resources(resources.getAssets(), resources.getDisplayMetrics(), config);
                localized.put(resources, result);
            }
            return result;
        }
    }

    public Configuration updateConfigurationLocale(Context context) {
        return localizedConfiguration(context, context.getResources().getConfiguration());
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    public void onCreate() {
        currentLanguage = getLanguage(activity);
        Locale.setDefault(currentLanguage);
    }

    /** Recreates the activity when the language was changed while it was in the background. */
    public void onResume(Context context) {
        Locale language = getLanguage(context);
        if (currentLanguage != null && !currentLanguage.equals(language)) {
            applyLanguage(language);
        }
    }

    public void setLanguage(Context context, Locale locale) {
        saveLanguage(context, locale);
        if (!locale.equals(currentLanguage)) {
            applyLanguage(locale);
        }
    }

    private void applyLanguage(Locale locale) {
        for (OnLocaleChangedListener listener : listeners) {
            listener.onBeforeLocaleChanged();
        }
        currentLanguage = locale;
        Locale.setDefault(locale);
        activity.recreate();
        for (OnLocaleChangedListener listener : listeners) {
            listener.onAfterLocaleChanged();
        }
    }

    public Context getApplicationContext(final Context applicationContext) {
        return new ContextWrapper(applicationContext) {
            @Override
            public Resources getResources() {
                return localizedResources(applicationContext, applicationContext.getResources());
            }
        };
    }

    public Resources getResources(Resources resources) {
        return localizedResources(activity, resources);
    }
}
