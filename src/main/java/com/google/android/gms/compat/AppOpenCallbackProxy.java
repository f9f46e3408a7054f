/*
 * Client-side binder proxy for the app-open callback interface. It sends each ad event as a
 * parcelable payload under transaction code 4.
 */
package com.google.android.gms.compat;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenCallbackProxy extends BinderProxyBase implements AppOpenCallback {

    @Override 
    public final void sendAdEvent(CallbackPayload payload) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, payload);
        transactAndRecycle(4, data);
    }

    public AppOpenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
    }
}
