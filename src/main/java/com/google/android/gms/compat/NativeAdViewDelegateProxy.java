/*
 * Client-side binder proxy for the native ad view delegate. Each method writes its arguments into
 * a data parcel in a fixed order and sends it under its own transaction code. Only getAsset waits
 * for and reads a reply.
 */
package com.google.android.gms.compat;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateProxy extends BinderProxyBase implements NativeAdViewDelegate {
    @Override 
    public final void onDestroy(ClientRequest clientRequest) {
        Parcel data = obtainData();
        // The write order must match what the remote side reads for code 9, because parcels carry
        // no field names.
        ParcelHelper.writeStrongInterface(data, clientRequest);
        transactAndRecycle(9, data);
    }

    @Override 
    public final void registerAsset(String str, ClientRequest clientRequest) {
        Parcel data = obtainData();
        data.writeString(str);
        ParcelHelper.writeStrongInterface(data, clientRequest);
        transactAndRecycle(1, data);
    }

    public NativeAdViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }

    @Override 
    public final ClientRequest getAsset(String str) {
        Parcel data = obtainData();
        data.writeString(str);
        // The reply holds a single strong binder, which is turned into a ClientRequest through
        // Stub.asInterface before the reply is recycled.
        Parcel reply = transactWithReply(2, data);
        ClientRequest result = ClientRequest.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override 
    public final void notifyAdLoaded(ClientRequest clientRequest) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, clientRequest);
        transactAndRecycle(6, data);
    }

    @Override 
    public final void notifyAdFailed(ClientRequest clientRequest) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, clientRequest);
        transactAndRecycle(7, data);
    }

    @Override 
    public final void notifyAdClicked() {
        Parcel data = obtainData();
        // Writes a null interface in place of a request, since this call takes none.
        ParcelHelper.writeStrongInterface(data, null);
        transactAndRecycle(8, data);
    }

    @Override 
    public final void notifyAdImpression(ClientRequest clientRequest, int i2) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, clientRequest);
        // The int follows the binder, so the remote side must read them in that order.
        data.writeInt(i2);
        transactAndRecycle(5, data);
    }

    @Override 
    public final void notifyAdClosed(ClientRequest clientRequest) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, clientRequest);
        transactAndRecycle(3, data);
    }
}
