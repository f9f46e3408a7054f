/*
 * Abstract lifecycle callback that also hears dialog cancellation; subclasses decide how a
 * resolution result and a dismissal are handled. The shared state is kept thread-visible:
 * mDismissed is volatile and mResult sits in an AtomicReference.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResolutionCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public AtomicReference<DialogResult> mResult;
    public DialogHost mDialogCompat;
    public DialogPresenter mDialogPresenter;
    public volatile boolean mDismissed;

    public abstract void onResolutionResult(ConnectionError result, int resultCode);

    public abstract void onDismissed();
}
