// Stand-in for the User Messaging Platform interface com.google.android.ump.ConsentInformation (not
// served by any Maven registry): the consent state the app asks before requesting ads.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /**
     * Asks for the current consent requirements. Here no consent is ever required, so the request
     * succeeds on the main thread with the status "not required".
     */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    /** True once consent is known to be obtained or not required. */
    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
