// Stand-in for the User Messaging Platform class com.google.android.ump.ConsentRequestParameters.
// The callers only build empty parameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * The builder carries no settings here, unlike the SDK's.
     */
    protected ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
