/*
 * A marker interface that extends IInterface and adds no members.
 */
package com.google.android.gms.compat;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
