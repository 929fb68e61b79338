package sdk

import billing.PurchaseManager

/** The payment code's single PurchaseManager, shared by purchases, queries and the screens. */
object PaySdk {
    @JvmField
    val purchaseManager = PurchaseManager()
}
