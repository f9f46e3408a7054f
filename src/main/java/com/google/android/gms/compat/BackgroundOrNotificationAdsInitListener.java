/*
 * Runs after the ads SDK finishes initializing and, depending on kind, builds a native AdLoader
 * for one of two settings screens, stores it on that screen and starts one ad request; any other
 * kind does nothing.
 */
package com.google.android.gms.compat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;

/**
 * Once the ads SDK is ready, loads the screen's native ad. 0: the background settings screen,
 * whose ad goes to SettingsCallback kind 2. 1: the notification settings screen, whose ad goes to
 * CallbackAdapter, with NotificationSettingsAdsListener hiding the card when none comes; the loader is
 * kept in nativeAdLoader, which CallbackAdapter reads.
 */
public final class BackgroundOrNotificationAdsInitListener implements OnInitializationCompleteListener {
    public final Object target;
    public final int kind;

    public BackgroundOrNotificationAdsInitListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (kind) {
            case 0: {
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) target;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new SettingsCallback(activity, 2))
                        .withAdListener(new AdListener() {
                        })
                        .build();
                // The loader is stored before loadAd, so it is already on the activity when the
                // callback for the loaded ad runs.
                activity.nativeAdLoader = adLoader;
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 1: {
                NotificationSettingsActivity activity = (NotificationSettingsActivity) target;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new CallbackAdapter(activity, 1))
                        .withAdListener(new NotificationSettingsAdsListener(activity))
                        .build();
                activity.setNativeAdLoader(adLoader);
                // Each call builds a fresh AdRequest with default settings, and nothing here
                // retries after a failure.
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }
}
