/*
 * Binds one coupon into a row. It loads the cover and icon with Glide when those views exist in
 * the layout, sets the name, and attaches a CouponClickListener built from the coupon, this holder
 * and 0.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.CouponModel
import databinding.CouponItemBinding
import localnews.ui.PlaceholderDrawable

class CouponHolder(
    val binding: CouponItemBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(coupon: CouponModel) {
        // cover and icon are nullable in the binding, so each load is skipped when the inflated
        // layout lacks that view. The cover uses one PlaceholderDrawable for both loading and
        // error.
        binding.cover?.let { imageView ->
            val placeHolder = PlaceholderDrawable(imageView.context)
            Glide.with(NewsApplication.appHelper.getContext())
                .load(coupon.coverUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView)
        }
        binding.icon?.let { imageView ->
            Glide.with(NewsApplication.appHelper.getContext())
                .load(coupon.icon)
                .placeholder(R.drawable.small_news_loading)
                .error(R.drawable.small_news_loading)
                .into(imageView)
        }
        binding.name.text = coupon.name
        // Each bind replaces the old listener, so a recycled row acts on the coupon it now shows.
        binding.root.setOnClickListener(
            CouponClickListener(
                coupon,
                this,
                0
            )
        )
    }
}
