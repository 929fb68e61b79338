package payment;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Gets the purchases that PurchaseManager.queryPurchases(SdkConfig) finds. */
public interface PurchaseListener {
    void onPurchasesUpdated(List<Purchase> purchase);
}
