/*
 * Builds a new AckModel from a Play purchase's token and first product id, plus the caller's pay
 * type, account id and acknowledgement state.
 */
package ack;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;

/** Builds the payment server's acknowledgement request for a Play purchase. */
public final class AckModels {

    public static AckModel create(Purchase purchase, int ackState, String payType, String accountId) {
        AckModel model = new AckModel();
        model.purchaseToken = purchase.getPurchaseToken();
        // Only the first product is sent; an empty product list throws.
        model.productId = purchase.getProducts().get(0);
        model.payType = payType;
        model.accountId = accountId;
        model.ackState = ackState;
        return model;
    }
}
