package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.CouponFooterBinding

/**
 * The footer row of the coupon, top news and media lists; a tap on it is reported as
 * CLICK_BOTTOM.
 */
class BottomCommonViewHolder(
    val binding: CouponFooterBinding,
    @JvmField val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(BottomClickListener(this))
    }
}
