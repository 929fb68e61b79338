package billing;

import callback.ListCallback;
import callback.SkuCallback;
import payment.PayParam;

import java.util.List;

/** Hands a resume request the first owned product of its pay type, or null when none is owned. */
public final class PurchasesQueryCallback implements ListCallback {
    public final PurchaseManager manager;
    public final PayParam payParam;
    public final SkuCallback listener;

    public PurchasesQueryCallback(PurchaseManager manager, PayParam payParam, SkuCallback listener) {
        this.manager = manager;
        this.payParam = payParam;
        this.listener = listener;
    }

    @Override
    public final void onResult(List<String> productIds) {
        listener.onResult(productIds.isEmpty() ? null : productIds.get(0));
    }
}
