/*
 * Keeps one shared BillingClient and at most one waiting purchase callback. withClient connects on
 * demand; subscribe queries the product and opens the purchase flow, whose result returns through
 * the client's listener to onPurchasesUpdated. showDialog reads existing subscriptions instead,
 * and both paths end in confirm, which asks the server before success.
 */
package app.billing

import android.app.Activity
import app.api.UserCenter
import appcontext.AppContextHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NewsApiClient

/**
 * Subscriptions of the VIP screen through Google Play billing. A purchase counts only once the
 * server's getUserPower reports VIP; every other outcome reaches the callback as a failure.
 * UserCenter disables it when the signed-in account differs from the stored one.
 */
object DialogHelper {

    /**
     * onFail's code is -1 when billing or the server check fails, -2 with no sku or product, and
     * -103 when nothing was bought; detail is the billing response code, or 0.
     */
    interface Callback {
        fun onConfirmedSuccess(power: UserPower)
        fun onCancel()
        fun onFail(code: Int, detail: Int)
    }

    interface DialogCallback {
        fun onNoOrder()
        fun onFail()
        fun onConfirmedSuccess()
    }

    /**
     * Off, every call fails at once with BILLING_UNAVAILABLE, without connecting.
     */
    @JvmStatic
    var enabled = true

    private var client: BillingClient? = null
    /**
     * The callback of the purchase flow now open; cleared before it is answered, so a second
     * update for the same flow is dropped.
     */
    private var pending: Callback? = null

    @JvmStatic
    fun dialogName(): String = "GooglePlayBilling(enabled=$enabled, ready=${client?.isReady == true})"

    /** Drops the billing connection; the next call connects again. */
    @JvmStatic
    fun refresh() {
        client?.endConnection()
        client = null
        pending = null
    }

    /** Runs [block] with a connected client, or [fail] when billing is disabled or can't connect. */
    private fun withClient(fail: (Int) -> Unit, block: (BillingClient) -> Unit) {
        if (!enabled) {
            fail(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
            return
        }
        val current = client
        if (current != null && current.isReady) {
            block(current)
            return
        }
        val created = BillingClient.newBuilder(AppContextHolder.getContext())
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        client = created
        created.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // block runs only after a successful setup; a failed setup leaves client set to
                // the unready instance, so the next call builds again.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) block(created) else fail(result.responseCode)
            }

            override fun onBillingServiceDisconnected() {
                client = null
            }
        })
    }

    @JvmStatic
    fun subscribe(activity: Activity, sku: String?, callback: Callback) {
        // An empty sku fails with -2 and detail 0 before any connection is made.
        if (sku.isNullOrEmpty()) {
            callback.onFail(-2, 0)
            return
        }
        withClient({ callback.onFail(-1, it) }) { billing ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku).setProductType(BillingClient.ProductType.SUBS).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            billing.queryProductDetailsAsync(params) { result, list ->
                val details = list.firstOrNull()
                // A query that succeeds but finds no product is reported the same as a failed
                // query, -2 with the response code.
                if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                    callback.onFail(-2, result.responseCode)
                    return@queryProductDetailsAsync
                }
                val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                ).build()
                // Set before launching, since the purchase result arrives later through
                // onPurchasesUpdated.
                pending = callback
                val launched = billing.launchBillingFlow(activity, flow)
                // If the flow does not open, the pending callback is cleared so no later update
                // answers it twice.
                if (launched.responseCode != BillingClient.BillingResponseCode.OK) {
                    pending = null
                    callback.onFail(-1, launched.responseCode)
                }
            }
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Updates arriving with no waiting callback are ignored.
        val callback = pending ?: return
        pending = null
        when {
            result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> callback.onCancel()
            result.responseCode != BillingClient.BillingResponseCode.OK -> callback.onFail(-1, result.responseCode)
            // One PURCHASED entry is enough; a list of only pending purchases fails with -103.
            purchases.orEmpty().none { it.purchaseState == Purchase.PurchaseState.PURCHASED } ->
                callback.onFail(-103, result.responseCode)
            else -> confirm({ callback.onConfirmedSuccess(it) }, { callback.onFail(-1, 0) })
        }
    }

    /** Restores a subscription bought earlier: [restore] false only checks whether one exists. */
    @JvmStatic
    fun showDialog(callback: DialogCallback, restore: Boolean) {
        withClient({ callback.onFail() }) { billing ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billing.queryPurchasesAsync(params) { result, purchases ->
                when {
                    result.responseCode != BillingClient.BillingResponseCode.OK -> callback.onFail()
                    purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED } -> callback.onNoOrder()
                    // With restore false, an owned subscription is reported right away, without
                    // asking the server.
                    !restore -> callback.onConfirmedSuccess()
                    else -> confirm({ callback.onConfirmedSuccess() }, { callback.onFail() })
                }
            }
        }
    }

    /** Asks the server for the user's power; only a VIP answer confirms the purchase. */
    private fun confirm(success: (UserPower) -> Unit, fail: () -> Unit) {
        // Launched on the main dispatcher, so success and fail reach the caller on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            // A thrown request counts as no answer, and a missing data field also gives null.
            val power = try {
                NewsApiClient.instance.getUserPower().data?.userPower
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Both a null answer and a non-VIP power end in fail; only a VIP power is stored in
            // UserCenter.
            if (power?.isVip == true) {
                UserCenter.userPower = power
                success(power)
            } else {
                fail()
            }
        }
    }
}
