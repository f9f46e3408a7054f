/*
 * Handles a failed mediation ad load. It logs the canonical class name of d.a together with the
 * error's code, message and domain. It then hands the error to the callback c through three calls
 * in a fixed order.
 */
package com.google.android.gms.compat;

import android.os.RemoteException;

public final class MediationLoadFailureListener implements w30
{
    public final pb1 d;
    public final cb1 c;
    
    public MediationLoadFailureListener(final pb1 adapter, final cb1 callback) {
        this.d = adapter;
        this.c = callback;
    }
    
    @Override
    public final void a(final l1 adError) {
        try {
            // There is no space between the class name and "failed".
            ye1.b(this.d.a.getClass().getCanonicalName() + "failed to loaded mediation ad: ErrorCode = " + adError.a
                    + ". ErrorMessage = " + adError.b + ". ErrorDomain = " + adError.c);
            // A RemoteException from any of these calls skips the remaining ones and is only
            // logged.
            this.c.S(adError.a());
            this.c.D0(adError.a, adError.b);
            this.c.G0(adError.a);
        }
        catch (RemoteException ex) {
            // The exception goes to ye1.d with an empty message and is not rethrown, so the load
            // failure goes no further than this method.
            ye1.d("", ex);
        }
    }
}
