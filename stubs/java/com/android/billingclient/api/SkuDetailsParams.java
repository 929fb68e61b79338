// Stand-in for Google Play Billing (com.android.billingclient.api), not served. Billing is not
// rebuilt: it always answers unpaid.
// The request of querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private final String skuType;
    private final List<String> skus;

    private SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    public String getSkuType() { return skuType; }
    public List<String> getSkusList() { return skus; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String skuType;
        private List<String> skus;

        public Builder setType(String type) { skuType = type; return this; }
        public Builder setSkusList(List<String> list) { skus = BillingClient.copy(list); return this; }
        public SkuDetailsParams build() { return new SkuDetailsParams(skuType, BillingClient.copy(skus)); }
    }
}
