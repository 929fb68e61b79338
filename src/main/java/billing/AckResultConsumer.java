/*
 * Runs as the continuation of the server acknowledgement task. When the reply succeeds, it marks
 * the product as acknowledged, records the purchase as pending, and then asks Play to acknowledge
 * it. Every outcome ends in PurchaseManager.onAcknowledged, with a result built for the pay type
 * and product. The stored state and the pending entry are cleared only after Play's
 * acknowledgement succeeds.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.google.gson.Gson;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.RspModel;

import payenv.AckStore;
import payment.PayParam;
import payment.ResultCallback;
import payutil.PayUtils;

/**
 * Handles the payment server's answer to an acknowledgement. Only code 20000 counts: the state
 * 1 is stored and the purchase is acknowledged on Play; any other answer is reported unacknowledged.
 */
public final class AckResultConsumer implements Continuation<RspModel<AckRspModel>, Void> {
    public final PurchaseManager manager;
    public final AckModel ackModel;
    public final Purchase purchase;
    public final String payType;
    public final int ackState;

    public AckResultConsumer(PurchaseManager manager, AckModel ackModel, Purchase purchase, String payType, int ackState) {
        this.manager = manager;
        this.ackModel = ackModel;
        this.purchase = purchase;
        this.payType = payType;
        this.ackState = ackState;
    }

    @Override
    public final Void then(Task<RspModel<AckRspModel>> task) {
        RspModel<AckRspModel> rsp = task.getResult();
        // The third argument to createResult is 0 here, whereas RestoreQueryCallback passes 1.
        PayParam payParam = manager.createResult(payType, ackModel.productId, 0);
        GoogleAckModel googleAckModel = new GoogleAckModel(purchase, payType);
        // A null reply is treated like any code other than 20000, so nothing is stored and nothing
        // is sent to Play.
        if (rsp == null || rsp.code != 20000) {
            manager.onAcknowledged(payParam, false, null, googleAckModel);
            return null;
        }
        String key = PayUtils.ackKey(payType, ackModel.productId);
        AckStore.instance.preferences.edit().putInt(key, 1).apply();
        // The Gson JSON of the model is the pending-set entry, and the same string is captured so
        // that onSuccess removes exactly that entry.
        String json = new Gson().toJson(googleAckModel);
        PendingAckStore.pendingAcks.add(json);
        manager.acknowledgePurchase(googleAckModel, new ResultCallback() {
            @Override
            public void onSuccess() {
                PendingAckStore.pendingAcks.remove(json);
                AckStore.instance.preferences.edit().remove(key).apply();
                manager.onAcknowledged(payParam, true, null, googleAckModel);
            }

            // Play's failure leaves the stored state 1 and the pending JSON entry in place and
            // reports the purchase as unacknowledged.
            @Override
            public void onFailure() {
                manager.onAcknowledged(payParam, false, null, googleAckModel);
            }
        });
        return null;
    }
}
