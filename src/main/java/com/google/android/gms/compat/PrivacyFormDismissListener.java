/*
 * A consent form dismissal callback for the main settings screen. A null error means the form
 * closed normally, and nothing happens. Otherwise the error's message is shown as a short toast.
 */
package com.google.android.gms.compat;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;

/**
 * Told that the privacy options form of the main settings screen was closed; an error (no form
 * could be shown) is shown to the user as a short toast.
 */
public final class PrivacyFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainSettingsActivity activity;

    public PrivacyFormDismissListener(MainSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            // The text shown is the FormError's own message, passed through unchanged.
            Toast.makeText(activity, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
