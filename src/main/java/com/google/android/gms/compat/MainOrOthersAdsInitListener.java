/*
 * Connects the ads SDK's initialization callback to one of two settings screens, chosen by the
 * mode and matching target given at construction. When initialization completes, it builds a
 * native-ad loader with the ad unit id from AdsConfig and starts a single request. Everything
 * after that happens in the loader's callbacks.
 */
package com.google.android.gms.compat;

import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;

/**
 * Told that the ads SDK has started: loads one native ad for the screen's ad card.
 * 0: MainSettingsActivity; the loaded ad is kept in the screen's nativeAd (the previous one is
 * destroyed) and shown in the card unless the premium version is active; MainSettingsAdsListener
 * hides the card when no ad comes.
 * 1: OthersSettingsActivity (SettingsCallback shows the ad in the card; the loader is kept in
 * nativeAdLoader, which SettingsCallback reads).
 */
public final class MainOrOthersAdsInitListener implements OnInitializationCompleteListener {
    /**
     * Only 0 and 1 do anything; any other value makes onInitializationComplete return without
     * loading.
     */
    public final int mode;

    /**
     * Must be the activity that matches mode, or the cast throws ClassCastException when
     * initialization completes.
     */
    public final Object target;

    public MainOrOthersAdsInitListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.mode) {
            case 0: {
                MainSettingsActivity activity = (MainSettingsActivity) this.target;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(nativeAd -> showNativeAd(activity, nativeAd))
                        .withAdListener(new MainSettingsAdsListener(activity))
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
            case 1: {
                OthersSettingsActivity activity = (OthersSettingsActivity) this.target;
                AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                        .forNativeAd(new SettingsCallback(activity, 1))
                        .build();
                // Stored before loadAd, so the activity already holds the loader when the request
                // starts.
                activity.setNativeAdLoader(adLoader);
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }

    private static void showNativeAd(MainSettingsActivity activity, NativeAd nativeAd) {
        // Each delivered ad replaces the previous one, which is destroyed first.
        NativeAd previous = activity.nativeAd;
        if (previous != null) {
            previous.destroy();
        }
        activity.nativeAd = nativeAd;
        // The return comes after the ad is stored, so for a premium user the ad is kept and
        // destroyed on the next load.
        if (LockScreenUtils.o(activity.getSharedPrefs())) {
            return;
        }
        // Builds a minimal view with only the headline. The headline view is registered before
        // setNativeAd binds the ad.
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        // Clearing first keeps at most one ad view in the placeholder.
        activity.getBinding().flAdplaceholder.removeAllViews();
        activity.getBinding().flAdplaceholder.addView(adView);
    }
}
