package com.google.android.gms.compat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;

/**
 * Told that the ads SDK has started: loads one native ad for the screen's ad card.
 * 0: BackgroundSettingsActivity (SettingsCallback kind 2 shows the ad; the loader is kept in
 * holder). 1: NotificationSettingsActivity (CallbackAdapter shows the ad, SettingsLifecycleCallback
 * hides the card when none comes; the loader is kept in adHelper).
 */
public final class n7 implements OnInitializationCompleteListener {
    public final Object target;
    public final int type;

    public n7(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (type) {
            case 0: {
                BackgroundSettingsActivity activity = (BackgroundSettingsActivity) target;
                activity.holder = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new SettingsCallback(activity, 2))
                        .build();
                activity.holder.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 1: {
                NotificationSettingsActivity activity = (NotificationSettingsActivity) target;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new CallbackAdapter(activity, 1))
                        .withAdListener(new SettingsLifecycleCallback(activity))
                        .build();
                activity.setAdHelper(adLoader);
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }
}
