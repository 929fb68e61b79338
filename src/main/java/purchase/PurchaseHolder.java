package purchase;

import billing.PurchaseManager;
import sdk.PaySdk;

/** The screens' way to the one PurchaseManager, the one that PaySdk holds. */
public final class PurchaseHolder {
    private static final PurchaseHolder instance = new PurchaseHolder();

    public static PurchaseHolder getInstance() {
        return instance;
    }

    public PurchaseManager getPurchaseManager() {
        return PaySdk.INSTANCE.purchaseManager;
    }
}
