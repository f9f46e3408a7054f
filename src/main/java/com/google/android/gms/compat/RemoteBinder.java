/*
 * A Binder that serves as its own IInterface by returning itself from asBinder.
 */
package com.google.android.gms.compat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class RemoteBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
