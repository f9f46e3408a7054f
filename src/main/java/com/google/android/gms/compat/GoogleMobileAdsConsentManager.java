/*
 * A process-wide singleton over the User Messaging Platform's ConsentInformation. getInstance
 * builds it lazily, canRequestAds reads from it, and the nested listener lets callers learn when
 * consent gathering finishes.
 */
package com.google.android.gms.compat;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's Google Mobile Ads consent manager: one per process, over the User Messaging Platform's
 * ConsentInformation, which the settings screen asks to update.
 */
public final class GoogleMobileAdsConsentManager {
    /**
     * null until the first getInstance call, and after that the same object for the life of the
     * process.
     */
    private static GoogleMobileAdsConsentManager instance;

    /** The consent information of the User Messaging Platform. */
    public final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        // Only the Context passed on the first call is ever used.
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** The one consent manager of the process, made on the first call. */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /** Whether ads may be requested: consent was obtained or is not required. */
    public final boolean canRequestAds() {
        // The answer comes from ConsentInformation and reflects the last consent status it has.
        return consentInformation.canRequestAds();
    }

    /** Told when consent gathering has finished; error is null when it went well. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }
}
