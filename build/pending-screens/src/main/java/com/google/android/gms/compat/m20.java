package com.google.android.gms.compat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;

/**
 * Told that the ads SDK has started: loads one native ad for the screen's ad card.
 * 1: OthersSettingsActivity (SettingsCallback shows the ad in the card; the loader is kept in
 * adHelper, which SettingsCallback reads).
 */
public final class m20 implements OnInitializationCompleteListener {
    public final int mode;

    public final Object target;

    public m20(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.mode) {
            case 1: {
                OthersSettingsActivity activity = (OthersSettingsActivity) this.target;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new SettingsCallback(activity, 1))
                        .build();
                activity.setAdHelper(adLoader);
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }
}
