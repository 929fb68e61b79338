/*
 * Handles Play's purchases query for a restore. When the query succeeds with at least one
 * purchase, each one is passed to processPurchase in turn with its last flag set to true;
 * otherwise a single pay error is reported.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/** Restores the owned purchases of one type; owning none reports error -101. */
public final class RestoreQueryCallback implements PurchasesResponseListener {
    public final PurchaseManager manager;
    public final String payType;
    public final String sku;
    public final String productType;
    public final boolean shouldCallback;

    public RestoreQueryCallback(PurchaseManager manager, String payType, String sku, String productType, boolean shouldCallback) {
        this.manager = manager;
        this.payType = payType;
        this.sku = sku;
        this.productType = productType;
        this.shouldCallback = shouldCallback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed query, a null list and an empty list all lead to error -101, with Play's
        // response code as the second number, which is 0 for an empty successful query.
        if (billingResult.getResponseCode() != 0 || purchases == null || purchases.isEmpty()) {
            // The result is built with 1 as its third argument, unlike the 0 used in
            // AckResultConsumer.
            manager.onPayError(manager.createResult(payType, sku, 1), -101, billingResult.getResponseCode(), "恢复购买失败");
            return;
        }
        for (Purchase purchase : purchases) {
            manager.processPurchase(purchase, payType, shouldCallback, true);
        }
    }
}
