/*
 * Binder proxy for a remote creator interface. newSettingManager writes the request and a fixed
 * int into a parcel, sends transaction code 1, and returns the binder read from the reply.
 */
package com.google.android.gms.compat;

import android.os.IBinder;
import android.os.Parcel;

public final class MobileAdsSettingsManagerProxy extends BinderProxyBase {
    public final IBinder newSettingManager(ClientRequest request) {
        Parcel obtain = obtainParcel();
        ParcelHelper.writeParcelable(obtain, request);
        obtain.writeInt(234310000);
        Parcel transact = transact(1, obtain);
        IBinder readStrongBinder = transact.readStrongBinder();
        // The reply parcel is recycled only after the binder has been read from it.
        transact.recycle();
        return readStrongBinder;
    }

    public MobileAdsSettingsManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }
}
