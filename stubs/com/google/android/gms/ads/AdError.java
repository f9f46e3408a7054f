// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdError: an error code,
// a message and the domain that raised it.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        // The SDK's AdError exposes these fields through getCode, getMessage and getDomain. This
        // stub has no getters, so nothing can read them.
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
