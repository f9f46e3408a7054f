// Part of the stand-in for the User Messaging Platform (com.google.android.ump, not served by any
// Maven registry): the ConsentInformation this build hands out. It keeps the state in memory for
// the process; no server is asked and no consent is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class LocalConsentInformation implements ConsentInformation {
    /** Nothing known yet: no update has been requested in this process. */
    static final int CONSENT_STATUS_UNKNOWN = 0;
    static final int CONSENT_STATUS_NOT_REQUIRED = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int consentStatus = CONSENT_STATUS_UNKNOWN;
    private PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // The activity, params and onFailure are ignored: unlike the SDK, which asks its server
        // and can fail, every request here succeeds, posted to the main looper, with consent not
        // required.
        mainHandler.post(() -> {
            synchronized (this) {
                consentStatus = CONSENT_STATUS_NOT_REQUIRED;
                privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    @Override
    public synchronized boolean canRequestAds() {
        return consentStatus == CONSENT_STATUS_NOT_REQUIRED;
    }

    @Override
    public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }
}
