package pay;

/** What PurchaseManager.init hands back: the pay module's entry. */
public interface PayApi {
}
