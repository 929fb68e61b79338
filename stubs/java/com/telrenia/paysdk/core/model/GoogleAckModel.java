// Stand-in for the payment SDK's models (com.telrenia.paysdk.core.model), not served:
// a Play purchase waiting for its acknowledgement, with its product type.
package com.telrenia.paysdk.core.model;

import com.android.billingclient.api.Purchase;

public class GoogleAckModel {
    private final Purchase purchase;
    private final String skuType;

    public GoogleAckModel(Purchase purchase, String skuType) {
        this.purchase = purchase;
        this.skuType = skuType;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getSkuType() {
        return skuType;
    }
}
