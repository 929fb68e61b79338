package callback;

/** Gets the SKU a purchase flow is to launch, or null when none was found. */
public interface SkuCallback {
    void onResult(String sku);
}
