// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdLoader (not served by
// any Maven registry). This build has no ad network, so every load ends in a failure that is
// reported to the AdListener on the main thread; no native ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    /** The code of a load that failed for want of a network connection. */
    private static final int NETWORK_ERROR_CODE = 2;
    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loadsInFlight;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /** True from loadAd until its outcome has been reported. */
    public boolean isLoading() {
        synchronized (this) {
            return loadsInFlight > 0;
        }
    }

    public void loadAd(AdRequest adRequest) {
        synchronized (this) {
            loadsInFlight++;
        }
        // Unlike the SDK, every load here ends in a failure, posted to the main looper. The
        // forNativeAd listener is never called, whereas the SDK hands it a NativeAd on success.
        mainHandler.post(() -> {
            synchronized (this) {
                loadsInFlight--;
            }
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(NETWORK_ERROR_CODE,
                        "No ad for " + adUnitId + ": this build has no ad network.", ERROR_DOMAIN));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The context is ignored here, while the SDK uses it to make requests.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
