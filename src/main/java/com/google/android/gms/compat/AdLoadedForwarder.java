/*
 * Bridges a remote native-ad load callback to the mediation listener. It wraps the ad, maps it,
 * stores the mapper on the listener, and then signals the remote listener.
 */
package com.google.android.gms.compat;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Objects;

public final class AdLoadedForwarder extends NativeAdLoadedCallbackStub {
    public final AdContent.LoadedListener callback;

    public AdLoadedForwarder(AdContent.LoadedListener callback) {
        this.callback = callback;
    }

    @Override 
    public final void onAdLoaded(RemoteNativeAd ad) {
        NativeAdWrapper wrapper;
        wrapper = new NativeAdWrapper(ad);
        // The cast assumes the callback passed to the constructor is an AdapterLoadedListener. Any
        // other LoadedListener throws ClassCastException here.
        AdapterLoadedListener listener = (AdapterLoadedListener) this.callback;
		Objects.requireNonNull(listener);
		LoadedAdMapper mapper = new LoadedAdMapper(wrapper);
		MediationEventListener eventListener = listener.mediationListener;
		AbstractAdViewAdapter adapter = listener.adapter;
		RemoteMediationListener mediationListener = (RemoteMediationListener) eventListener;
		Objects.requireNonNull(mediationListener);
		ThreadChecks.checkMainThread();
		AdLog.debug("Adapter called onAdLoaded.");
		// The mapper is stored before the remote call below, so loadedAd is already set when
		// onAdLoaded is forwarded.
		mediationListener.loadedAd = mapper;
		if (!(adapter instanceof AdMobAdapter)) {
			Object lock = new Object();
			new AdVideoController();
			synchronized (lock) {
			}
		}
		try {
			mediationListener.remoteListener.onAdLoaded();
		} catch (RemoteException e) {
			AdLog.error(e);
		}
	}
}
