/*
 * Binds the coupons in couponList to recommend rows. Each row's icon is loaded with Glide, and a
 * tap on it goes to a CouponOrTopNewsClickListener for that coupon and holder. Callers fill
 * couponList directly, and the adapter sends no change notification itself, so callers must call
 * notify after editing the list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import app.adapter.CouponOrTopNewsClickListener
import app.adapter.CouponViewHolder
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import databinding.CouponBinding
import com.telrenia.android.localnews.network.rsp.CouponModel
import localnews.ui.PlaceholderDrawable

class CouponRecommendAdapter(
    private val clickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.Adapter<CouponViewHolder>() {
    val couponList = ArrayList<CouponModel>()

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val couponModel = couponList[position]
        // When the binding has no icon view, the row gets neither an image nor a click listener.
        holder.binding.icon?.let { imageView: ShapeableImageView ->
            val place = PlaceholderDrawable(imageView.context)
            // The same placeholder drawable is shown while loading and on failure, and the request
            // is tied to the application context rather than to the view.
            Glide.with(NewsApplication.appHelper.getAppContext())
                .load(couponModel.icon)
                .placeholder(place)
                .error(place)
                .into(imageView)

            imageView.setOnClickListener(CouponOrTopNewsClickListener(couponModel, holder, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = CouponBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_coupon_recommend, parent, false)
        )

        return CouponViewHolder(binding, clickListener)
    }

    override fun getItemCount(): Int = couponList.size
}
