/*
 * Prepares the shared PurchaseManager for one purchase and hands it to the main thread: it resets
 * the manager's accountId to an empty string, leaves only this call's listener in the global
 * dispatcher, then posts buyNew. The task returns null at once, before the purchase runs.
 */
package payment;

import android.text.TextUtils;

import billing.PurchaseListenerDispatcher;
import billing.PurchaseManager;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class PayCallTask implements Callable {
    public final PayCall payCall;

    public PayCallTask(PayCall payCall){
        this.payCall = payCall;
    }

    @Override
    public final Object call() {

        PurchaseManager host = payCall.host;
        Objects.requireNonNull(host);

        Objects.requireNonNull(payCall.payParam);

        host.accountId = null;
        if (TextUtils.isEmpty(host.accountId)) {
            host.accountId = "";
        }

        //只保留本次PayCall的监听
        PurchaseListenerDispatcher listenerDispatcher = PurchaseListenerDispatcher.instance;
        listenerDispatcher.listeners.clear();
        listenerDispatcher.listeners.add(payCall.listener);

        host.mainHandler.post(()-> host.buyNew(payCall));

        return null;
    }
}
