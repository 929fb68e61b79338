/*
 * Puts a new sku list into the existing adapter and redraws it. If no adapter has been set yet,
 * nothing changes.
 */
package app.vip

import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.VipActivity

fun SkuListUpdateCoroutine(
    activity: VipActivity,
    skus: List<SkuItem>
) {
    activity.apply {
        skuState?.skus = skus

        skus.forEach {
            it.toString()
        }

        skuState?.notifyDataSetChanged()
    }
}
