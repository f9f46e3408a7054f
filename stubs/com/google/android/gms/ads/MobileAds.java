// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.MobileAds (not served by
// any Maven registry). Nothing is contacted: initialisation finishes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** There are no mediation adapters to start, so the listener hears back before this returns. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK returns at once and reports completion later. Here the callback runs
        // synchronously.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
