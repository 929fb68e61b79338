/*
 * Row holder for a coupon binding, plus a click callback typed to CouponModel and an analytics
 * event.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.network.rsp.CouponModel
import databinding.CouponBinding

class CouponViewHolder(
    val binding: CouponBinding,
    val onClickListener: (View, CouponModel, AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
