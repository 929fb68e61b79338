/*
 * Lists subscription SKUs in one of two layouts. If no SKU has buy set, every row uses the
 * subscribe layout, which has a click handler that forwards to onSkuClick. Otherwise every row
 * uses the subscribed layout, which shows a purchase badge on bought SKUs and binds no click
 * listener. Both layouts show name, description, price and, when there is a discount, the discount
 * text with a struck-through original price.
 */
package adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setClickListener
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import databinding.ItemSubscribeSkuBinding
import databinding.ItemSubscribedSkuBinding

/**
 * skus is a var, so it can be replaced, but replacing it sends no notify. The caller must refresh
 * the view.
 */
class SkuAdapter(
    var skus: List<SkuItem>,
    val onSkuClick: (view: View, item: Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Once any SKU has been bought, every row uses the subscribed layout
    override fun getItemViewType(position: Int): Int {
        // The whole list is scanned on every call, so every position gets the same type. For
        // example, [buy=false, buy=true] gives 1 for both rows.
        val results = mutableListOf<SkuItem>()
        skus.forEach {
            if (it.buy) {
                results.add(it)
            }
        }
        // 2 selects the subscribe layout and 1 selects the subscribed layout.
        return if (results.isEmpty()) {
            2
        } else {
            1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 2 falls through to the subscribed layout.
        return if (viewType == 2) {
            SubscribeSkuViewHolder(
                ItemSubscribeSkuBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_subscribe_sku, parent, false)
                )
            )
        } else {
            PurchasedSkuViewHolder(
                ItemSubscribedSkuBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_subscribed_sku, parent, false)
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscribeSkuViewHolder) {
            val sku = skus[position]
            holder.binding.name.text = sku.name
            holder.binding.desc.text = sku.showDesc()
            holder.binding.price.text = sku.showPrice()
            // An empty discount text hides the discount and the original price together, so
            // neither is shown alone.
            val discountDesc = sku.showDiscount(holder.binding.root.context)
            if (TextUtils.isEmpty(discountDesc)) {
                holder.binding.discount.visibility = View.GONE
                holder.binding.originPrice.visibility = View.GONE
            } else {
                holder.binding.discount.visibility = View.VISIBLE
                holder.binding.discount.text = discountDesc
                holder.binding.originPrice.visibility = View.VISIBLE
                // Assigning flags replaces all of the paint's flags with the strike-through flag
                // alone, rather than adding it to the existing flags.
                holder.binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.binding.originPrice.text = sku.showOriginPrice()
            }
            // Only this layout gets a click handler. Holders of the two layouts are never swapped,
            // so subscribed rows never keep this listener.
            holder.binding.root.setClickListener(SkuClickHandler(this, sku))
        }
        // This is a separate if, not an else; a holder is only ever one of the two types, so at
        // most one block runs.
        if (holder is PurchasedSkuViewHolder) {
            val sku = skus[position]
            holder.binding.name.text = sku.name
            holder.binding.desc.text = sku.showDesc()
            holder.binding.price.text = sku.showPrice()
            // In the subscribed layout, the purchase badge is visible only on SKUs that were
            // bought.
            if (sku.buy) {
                holder.binding.purchase.visibility = View.VISIBLE
            } else {
                holder.binding.purchase.visibility = View.GONE
            }
            val discountDesc = sku.showDiscount(holder.binding.root.context)
            if (TextUtils.isEmpty(discountDesc)) {
                holder.binding.discount.visibility = View.GONE
                holder.binding.originPrice.visibility = View.GONE
            } else {
                holder.binding.discount.visibility = View.VISIBLE
                holder.binding.discount.text = discountDesc
                holder.binding.originPrice.visibility = View.VISIBLE
                holder.binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.binding.originPrice.text = sku.showOriginPrice()
            }
        }
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    inner class SubscribeSkuViewHolder(val binding: ItemSubscribeSkuBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PurchasedSkuViewHolder(val binding: ItemSubscribedSkuBinding) :
        RecyclerView.ViewHolder(binding.root)
}
