// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener: the ad
// lifecycle events, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The SDK's AdListener also has onAdOpened and onAdClosed, which this stub lacks.
     */
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
