package callback;

import java.util.List;

/** Gets the product ids of the owned purchases that PurchaseManager.queryPurchases finds. */
public interface ListCallback {
    void onResult(List<String> productIds);
}
