/*
 * Replays stored purchase acknowledgements: each pending JSON string is parsed into an
 * acknowledgement model with Gson and passed to the purchase manager with no callback.
 */
package app.billing;

import com.google.gson.Gson;
import com.telrenia.paysdk.core.model.GoogleAckModel;

import billing.PendingAckStore;
import kotlin.collections.CollectionsKt;
import sdk.PaySdk;

import java.util.ArrayList;

public final class AckSyncRunnable implements Runnable {
    public static final AckSyncRunnable instance = new AckSyncRunnable();

    @Override
    public final void run() {
        // The loop runs over a copied list, so it is not disturbed if the store changes meanwhile;
        // a failing entry is only logged and the rest are still tried.
        for (String json : (ArrayList<String>) (ArrayList) CollectionsKt.toMutableList(PendingAckStore.pendingAcks)) {
            try {
                Object parsed = new Gson().fromJson(json, GoogleAckModel.class);
                PaySdk.purchaseManager.acknowledgePurchase((GoogleAckModel) parsed, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
