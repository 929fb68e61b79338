/*
 * One listener serves both Play calls: a consume answer is routed into the acknowledge handler, so
 * both end the same way. Response code 0 (OK) calls the manager's notifySuccess on the caller's
 * callback, and any other code goes to notifyFailure along with that code.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import payment.ResultCallback;

/** Play's answer to a consume or an acknowledge, handed to the caller's ResultCallback. */
public final class AcknowledgeListener implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    public final PurchaseManager manager;
    public final Purchase purchase;
    public final ResultCallback listener;
    public final String payType;

    public AcknowledgeListener(PurchaseManager manager, Purchase purchase, ResultCallback listener, String payType) {
        this.manager = manager;
        this.purchase = purchase;
        this.listener = listener;
        this.payType = payType;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // The purchase token is dropped, and only the result's response code decides the outcome.
        onAcknowledgePurchaseResponse(billingResult);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.notifySuccess(listener);
        } else {
            manager.notifyFailure(billingResult.getResponseCode(), listener);
        }
    }
}
