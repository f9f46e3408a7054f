/*
 * Binder proxy for the video controller interface, holding only the remote binder and its
 * descriptor.
 */
package com.google.android.gms.compat;

import android.os.IBinder;

public final class VideoControllerProxy extends BaseBinderProxy implements VideoControllerApi {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }
}
