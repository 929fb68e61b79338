/*
 * Holds the parts for a row that lists coupons: the coupon list, a 16 dp spacing decoration, and a
 * CouponRecommendAdapter that gets the holder's own click callback. All are created once per
 * holder, and none is attached to a view here.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import adapter.CouponRecommendAdapter
import com.telrenia.android.localnews.network.rsp.CouponModel
import databinding.CouponListBinding
import localnews.ui.EdgeSpacingDecoration

class CouponListHolder(
    val binding: CouponListBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    var coupons: List<CouponModel>? = null

    val decoration = EdgeSpacingDecoration(ViewUtils.dp(16).toInt(), 0)

    val adapter = CouponRecommendAdapter(onClickLister)
}
