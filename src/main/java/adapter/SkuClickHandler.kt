/*
 * Forwards a SKU row's click, together with its SkuItem, to the adapter's onSkuClick callback.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.pay.SkuItem

class SkuClickHandler(
    private val adapter: SkuAdapter,
    private val sku: SkuItem
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.onSkuClick(v, sku)
    }
}
