/*
 * Builds the sku list adapter for the activity and turns each item click into a subscription
 * purchase. A click logs an analytics event, shows loading, then passes the sku to
 * DialogHelper.subscribe with a PurchaseCallback that shares selectedSku.
 */
package app.vip

import adapter.SkuAdapter
import app.billing.DialogHelper
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.VipActivity
import kotlin.jvm.internal.Ref

fun SkuListCoroutine(
    activity: VipActivity,
    skus: List<SkuItem>,
    selectedSku: Ref.ObjectRef<String>
) {
    activity.apply {
        skuState = SkuAdapter(skus) { _, any ->
            if (any !is SkuItem) {
                return@SkuAdapter
            }
            UpEventUtils.logBehaviorParamsEvent(
                "Subscription_Subscribe_Click",
                "Period", any.monthNum.toString(),
                "From", fromSource
            )
            showLoading()
            val googleSkuid = any.sku
            val callback = PurchaseCallback(this, selectedSku, any)
            DialogHelper.subscribe(this, googleSkuid, callback)

        }

        binding.recyclerView.adapter = skuState
    }
}
