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
 * kept in adHelper, which CallbackAdapter reads.
 */
public final class n7 implements OnInitializationCompleteListener {
    public final Object a;
    public final int b;

    public n7(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (b) {
            case 0: {
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) a;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new SettingsCallback(activity, 2))
                        .withAdListener(new AdListener() {
                        })
                        .build();
                activity.holder = adLoader;
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 1: {
                NotificationSettingsActivity activity = (NotificationSettingsActivity) a;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new CallbackAdapter(activity, 1))
                        .withAdListener(new NotificationSettingsAdsListener(activity))
                        .build();
                activity.setAdHelper(adLoader);
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }
}
