/*
 * Runs when ads initialization completes. It builds a native ad loader with the configured native
 * ad id, stores the loader on the activity and starts a single load.
 */
package com.google.android.gms.compat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

/**
 * Once the ads SDK is ready, FingerprintAndPassCodeActivity loads its native ad; the loader is
 * kept in the activity and a loaded ad is shown by LoadResultHandler.
 */
public final class PassCodeAdInitListener implements OnInitializationCompleteListener {
    public final FingerprintAndPassCodeActivity activity;

    public PassCodeAdInitListener(FingerprintAndPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // LoadResultHandler with case 0 is the native ad receiver; the builder only wires it in
        // and does not load anything yet.
        AdLoader adLoader = new AdLoader.Builder(activity, AdsConfig.INSTANCE.getNativeAdId())
                .forNativeAd(new LoadResultHandler(activity, 0))
                .build();
        // The loader is stored on the activity before loadAd, so the activity already holds it by
        // the time the request starts.
        activity.nativeAdLoader = adLoader;
        // Each call builds a fresh AdRequest with no extras, and a load is requested exactly once
        // per initialization callback.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
