/*
 * Runs one background task, picked by mode, on whatever thread executes it; only mode 5 is handled
 * and any other mode does nothing. For mode 5 the target must be an IapManager, or the cast
 * throws.
 */
package com.google.android.gms.compat;

/**
 * Background tasks. mode 5 (main settings screen) connects the IapManager's billing client; the
 * manager hears the outcome as the client's state listener.
 */
public final class BillingConnectRunnable implements Runnable {
    public final int mode;

    public final Object target;

    public BillingConnectRunnable(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 5: {
                IapManager manager = (IapManager) this.target;
                manager.billingClient.startConnection(manager);
                return;
            }
        }
    }
}
