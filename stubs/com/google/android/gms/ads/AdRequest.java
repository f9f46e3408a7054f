// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest. The callers
// only build an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
