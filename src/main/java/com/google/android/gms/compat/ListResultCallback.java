/*
 * A binder IInterface callback that receives a raw list of results.
 */
package com.google.android.gms.compat;

import android.os.IInterface;

import java.util.List;

public interface ListResultCallback extends IInterface {
    void onResult(List results);
}
