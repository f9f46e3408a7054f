/*
 * Captures the arguments for one interstitial ad request and offers three ways to build the ad: a
 * fallback ad, a remote factory, or the ad manager's factory.
 */
package com.google.android.gms.compat;

import android.content.Context;

public final class InterstitialAdCreator extends AdCreatorTask {
    public final AdManagerClient adManager;
    public final Context context;
    public final AdRequestInfo request;
    public final String adUnitId;
    public final AdSizeInfo adSize;

    public InterstitialAdCreator(AdManagerClient adManager, Context context, AdRequestInfo request, String adUnitId, AdSizeInfo adSize) {
        this.adManager = adManager;
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    @Override 
    public final Object createInterstitial() {
        // Reports the fallback for the interstitial format before returning a new FallbackAd.
        AdManagerClient.onFallback(this.context, "interstitial");
        return new FallbackAd();
    }

    @Override 
    public final Object createFromFactory(RemoteAdFactory factory) {
        Context context = this.context;
        // The context is wrapped in an ObjectHolder before it is handed to the factory together
        // with the stored request fields.
        return factory.create(new ObjectHolder<>(context), this.request, this.adUnitId, this.adSize);
    }

    @Override 
    public final Object createFromAdManager() {
        return this.adManager.factory.createAd(this.context, this.request, this.adUnitId, this.adSize, 2);
    }
}
