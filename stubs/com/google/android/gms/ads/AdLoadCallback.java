// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdLoadCallback: what a
// full-screen ad load reports back.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
