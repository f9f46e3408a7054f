// Stand-in for the User Messaging Platform interface com.google.android.ump.ConsentForm. This build
// never has a form to show; only the dismissal listener is used by the project's code.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when there was nothing wrong. */
        void onConsentFormDismissed(FormError formError);
    }
}
