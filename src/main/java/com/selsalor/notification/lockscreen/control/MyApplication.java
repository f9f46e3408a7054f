/*
 * Application subclass that, at each process start, builds a static list of supported locales from
 * two string arrays and publishes the application context through AppContextHolder. It also
 * initialises ThreeTen and resets the ad counters in AdsConfig to zero. English is the default
 * language reported to the localization library.
 */
package com.selsalor.notification.lockscreen.control;

import android.annotation.SuppressLint;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;
import com.google.android.gms.compat.AdsConfig;
import com.google.android.gms.compat.AppContextHolder;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.selsalor.notification.lockscreen.R;

import java.util.ArrayList;
import java.util.Locale;

public class MyApplication extends LocalizationApplication {

    @SuppressLint("StaticFieldLeak")
    public static final ArrayList<Locale> supportedLocales = new ArrayList<>();

    public final void loadSupportedLocales() {
        String[] languageCodes = getResources().getStringArray(R.array.language_values);
        String[] languageNames = getResources().getStringArray(R.array.language_entries);

        // Indexes both arrays with the length of languageCodes, so languageNames needs at least as
        // many entries; otherwise the default branch throws, and onCreate's catch leaves the list
        // partly filled.
        for (int i = 0; i < languageCodes.length; i++) {
            Locale locale;
            // Positions in the arrays decide the locale: index 18, for example, always gives pt_BR
            // whatever strings sit there, so reordering the arrays changes which entries get a
            // fixed region.
            switch (i) {
                case 4: // zh-rCN
                    locale = Locale.CHINA;
                    break;
                case 5: // zh-rTW
                    locale = Locale.TAIWAN;
                    break;
                case 18: // pt-rBR
                    locale = new Locale("pt", "BR");
                    break;
                case 19: // pt-rPT
                    locale = new Locale("pt", "PT");
                    break;
                default: // other
                    // Passes the code and the entry at the same index to Locale(language,
                    // country).
                    locale = new Locale(languageCodes[i], languageNames[i]);
                    break;
            }
            supportedLocales.add(locale);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onCreate() {
        super.onCreate();
        // A failure in any step is printed, and every step after it is skipped.
        try {
            loadSupportedLocales();
            if (getApplicationContext() != null) {
                AppContextHolder.appContext = getApplicationContext();
            }
            AndroidThreeTen.init(this);
            AdsConfig adsConfig = AdsConfig.INSTANCE;
            adsConfig.setAdsClickCount(0);
            adsConfig.setLastAdTime(0L);
            adsConfig.setLastClickTime(0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Locale getDefaultLanguage() {
        return Locale.ENGLISH;
    }
}
