/* Stand-in for the Google Play billing client 2.x: see BillingClient. */
package com.android.billingclient.api;

public class ConsumeParams {
    private String purchaseToken;
    /**
     * Has no getter here, unlike the real getDeveloperPayload().
     */
    private String developerPayload;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        public ConsumeParams build() {
            return params;
        }
    }
}
