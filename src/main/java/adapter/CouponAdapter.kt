/*
 * Shows a coupon page from a ListAdapter of ConsumeModel items, diffed by ConsumeDiffCallback.
 * Each item's class picks a layout id, and that id is reused as the view type. A recommend header
 * hosts a horizontal nested list of coupons, a bottom item shows a footer, and every other item is
 * a single coupon card. Every holder receives the same onItemClick callback. Partial updates with
 * payloads rebind only coupon cards; any other payload is ignored.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import app.adapter.BottomCommonViewHolder
import app.adapter.CouponHolder
import app.adapter.CouponListHolder
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import databinding.CouponFooterBinding
import databinding.CouponItemBinding
import databinding.CouponListBinding
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.rsp.CouponModel

class CouponAdapter(
    private val onItemClick: (cardView: View, item: Any, eventParam: AnalyticsEvent) -> Unit
) : ListAdapter<ConsumeModel, RecyclerView.ViewHolder>(ConsumeDiffCallback()) {

    /** Actions run once when the page holding the adapter is destroyed. */
    val couponList = mutableListOf<() -> Unit>()

    /**
     * A layout resource id doubles as the view type, so onCreateViewHolder must switch on the same
     * ids; any item that is neither recommend nor bottom, CouponItem included, maps to
     * item_coupon.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ConsumeModel.RecommendItem -> R.layout.coupon_header_recommend
        is ConsumeModel.BottomItem -> R.layout.item_bottom_common
        else -> R.layout.item_coupon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            R.layout.coupon_header_recommend -> {
                CouponListHolder(
                    CouponListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemClick
                )
            }

            R.layout.item_bottom_common -> {
                BottomCommonViewHolder(
                    CouponFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemClick
                )
            }

            else -> {
                // Fallback for item_coupon and any unknown view type, so a holder is always
                // returned.
                CouponHolder(
                    CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemClick
                )
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ConsumeModel.RecommendItem -> {
                val couponListHolder = holder as CouponListHolder
                val coupons = item.list
                // A null list leaves the holder untouched, and an equal list (compared with
                // equals) skips the rebuild, so rebinding the same header does not reset the
                // nested list.
                if (coupons != null && couponListHolder.coupons != coupons) {
                    couponListHolder.coupons = coupons
                    couponListHolder.binding.couponList.apply {
                        // The decoration is removed before it is added so that repeated binds do
                        // not stack several copies of its spacing.
                        removeItemDecoration(couponListHolder.decoration)
                        addItemDecoration(couponListHolder.decoration)
                        // A fresh horizontal layout manager is made from the application context
                        // each time the coupon list changes.
                        layoutManager = LinearLayoutManager(
                            NewsApplication.appHelper.getInstance(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        setAdapter(couponListHolder.adapter)
                    }
                    // If the holder has no nested adapter, the new coupons are stored on the
                    // holder but never displayed.
                    couponListHolder.adapter?.apply {
                        // Inside apply, couponList is the nested adapter's list, not this
                        // adapter's field of destroy actions, which holds lambdas and could not
                        // take the coupons.
                        couponList.clear()
                        couponList.addAll(coupons)
                        notifyDataSetChanged()
                    }
                }
            }

            is ConsumeModel.CouponItem -> {
                val couponHolder = holder as CouponHolder
                couponHolder.bind(item.coupon)
            }

            else -> {}
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With a payload only coupon cards are rebound; a header or footer receiving a payload is
        // not updated.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item is ConsumeModel.CouponItem && holder is CouponHolder) {
                holder.bind(item.coupon)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
