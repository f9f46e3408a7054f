// Stand-in for the Google Mobile Ads SDK class
// com.google.android.gms.ads.interstitial.InterstitialAd (not served by any Maven registry). This
// build has no ad network: every load reports a failure on the main thread, so no interstitial is
// ever created or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** The code of a load that failed for want of a network connection. */
    private static final int NETWORK_ERROR_CODE = 2;
    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // The context and adRequest are ignored, and loadCallback.onAdLoaded is never reached. The
        // SDK sends the request and reports an InterstitialAd when one loads.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(NETWORK_ERROR_CODE,
                        "No ad for " + adUnitId + ": this build has no ad network.", ERROR_DOMAIN)));
    }

    public abstract void show(Activity activity);
}
