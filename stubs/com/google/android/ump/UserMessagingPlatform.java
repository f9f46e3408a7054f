// Stand-in for the User Messaging Platform class com.google.android.ump.UserMessagingPlatform (not
// served by any Maven registry). One ConsentInformation per process; no consent form is ever
// available, so nothing is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    /** The code of a request that the current state does not allow. */
    private static final int INVALID_OPERATION_ERROR_CODE = 3;

    private static LocalConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        // The context is not used and the state lives only in memory, so each new process starts
        // unknown until an update, whereas the SDK keeps consent in the app's stored preferences.
        if (consentInformation == null) {
            consentInformation = new LocalConsentInformation();
        }
        return consentInformation;
    }

    /**
     * Shows the consent form when the last update found one required. No update here ever finds
     * one required, so the listener hears at once that there was nothing to show, without error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** There is no privacy options form in this build, so the listener gets an error. */
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(INVALID_OPERATION_ERROR_CODE,
                "No privacy options form is available in this build."));
    }
}
