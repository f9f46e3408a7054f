/*
 * Produces an IBinder for a ClientRequest, and is also an IInterface.
 */
package com.google.android.gms.compat;

import android.os.IBinder;
import android.os.IInterface;

public interface BinderFactory extends IInterface {
    IBinder createBinder(ClientRequest request);
}
