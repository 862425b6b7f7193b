/* Stand-in for the Google Play billing client 2.x: see BillingClient. */
package com.android.billingclient.api;

public class BillingFlowParams {
    /**
     * Never read here; the real params expose it.
     */
    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
