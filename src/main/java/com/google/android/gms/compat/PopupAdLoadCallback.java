/*
 * An interstitial ad load callback for the wallpaper detail screen. It stores the loaded ad on the
 * activity, or sets the field to null when loading fails.
 */
package com.google.android.gms.compat;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;

/**
 * The wallpaper detail screen's popup ad: a loaded ad is kept for the back press to show, a
 * failed load leaves none.
 */
public final class PopupAdLoadCallback extends InterstitialAdLoadCallback {
    public final ImageDetailActivity activity;

    public PopupAdLoadCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.setPopupAd(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Setting null instead of leaving the field alone drops any ad kept from an earlier load,
        // so a failure never leaves a stale ad behind.
        activity.setPopupAd(null);
    }
}
