/*
 * Turns an adapter's ad load failure into a log line followed by reports to the remote callback.
 */
package com.google.android.gms.compat;

import android.os.RemoteException;

public final class MediationLoadListener implements MediationListener {
    public final MediationAdapter adapter;
    public final MediationAdCallback listener;

    public MediationLoadListener(MediationAdapter mediationAdapter, MediationAdCallback mediationAdCallback) {
        this.adapter = mediationAdapter;
        this.listener = mediationAdCallback;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        try {
            // The log line names the adapter instance's class and includes the error code, message
            // and domain.
            Logger.logError(this.adapter.adapterInstance.getClass().getCanonicalName()
                    + "failed to loaded mediation ad: ErrorCode = " + adError.code
                    + ". ErrorMessage = " + adError.message + ". ErrorDomain = " + adError.domain);
            // The callback receives three reports in order: the full error as a parcel, then the
            // code with the message, then the code alone.
            this.listener.reportErrorCode(adError.toParcel());
            this.listener.reportError(adError.code, adError.message);
            this.listener.reportFailure(adError.code);
        } catch (RemoteException e) {
            Logger.logException("", e);
        }
    }
}
