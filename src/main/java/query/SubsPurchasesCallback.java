/*
 * Receives the billing library's answer to a subscription purchases query and hands each purchase,
 * in the order given, to PurchaseManager.processPurchase as type subs with both flags false.
 */
package query;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import billing.PurchaseManager;

import java.util.HashMap;
import java.util.List;

/** Takes the owned subscriptions found at billing setup through the acknowledgement steps. */
public final class SubsPurchasesCallback implements PurchasesResponseListener {
    public final PurchaseManager manager;
    public final HashMap cachedSkuDetails;

    public SubsPurchasesCallback(PurchaseManager manager, HashMap cachedSkuDetails) {
        this.manager = manager;
        this.cachedSkuDetails = cachedSkuDetails;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A null list means there is nothing to process, so the response is dropped; the billing
        // result is not looked at.
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            manager.processPurchase(purchase, "subs", false, false);
        }
    }
}
