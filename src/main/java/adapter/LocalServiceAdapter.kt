/*
 * Shows local service tiles that all use the item_local_service layout and a ClickViewHolder. Each
 * row's LocalServiceModel.data is matched by runtime type to choose which subviews are visible,
 * how the icon loads and which click listener class is attached. services is filled by callers,
 * and onItemClick is handed to every view holder as it is created.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickViewHolder
import app.adapter.ElectionClickListener
import app.adapter.LocalCouponClickListener
import app.adapter.LocalServiceClickListener
import app.adapter.LocalServiceMoreClickListener
import app.adapter.LocalWeatherIconLoader
import app.adapter.WeatherHeaderClickListener
import app.deeplink.CoroutineScopes
import app.deeplink.setClickListener
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import databinding.ClickItemBinding
import kotlinx.coroutines.launch
import localnews.ui.PlaceholderDrawable

/**
 * Passed unchanged to each ClickViewHolder created below.
 */
class LocalServiceAdapter(private val onItemClick: (View, Any, AnalyticsEvent) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never notifies on its own, so changes show on screen only after the caller calls
     * a notify method.
     */
    val services = arrayListOf<LocalServiceModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is one view type, so every row shares this layout and holder class.
        return ClickViewHolder(
            ClickItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_local_service, parent, false)
            ),
            onItemClick
        )
    }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast always succeeds, because onCreateViewHolder only creates ClickViewHolder.
        val viewHolder = holder as ClickViewHolder
        val service = services[position]
        // A data type not listed here matches no branch. The recycled view then keeps the
        // visibility, icon and listener from its previous binding.
        when (val data = service.data) {
            is WeatherInfo -> {
                // Every branch sets both weatherView and moreView, because a holder may be reused
                // for a different data type.
                viewHolder.binding.weatherView.visibility = View.VISIBLE
                viewHolder.binding.moreView.visibility = View.GONE
                val icon = viewHolder.binding.ivIcon
                // The weather icon is loaded by LocalWeatherIconLoader, launched on
                // CoroutineScopes.ioScope, instead of by Glide.
                CoroutineScopes.ioScope.launch { LocalWeatherIconLoader(data, icon).load() }
                viewHolder.binding.tvDate.text = data.currentDate
                // The two strings are joined with no separator, so any spacing must already be
                // inside them.
                viewHolder.binding.tvTemperature.text = data.maxTempStr + data.minTempStr
                viewHolder.binding.ivWeather.setImageResource(data.resId)
                viewHolder.binding.root.setClickListener(WeatherHeaderClickListener(viewHolder, service.data))
            }
            is ConsumeCategory -> {
                viewHolder.binding.weatherView.visibility = View.GONE
                viewHolder.binding.moreView.visibility = View.GONE
                // Reading from MMKV can throw; any exception falls back to an empty string rather
                // than breaking the bind.
                val image = try {
                    MMKV.defaultMMKV().decodeString("key_consume_inlet_image") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // The img_coupons placeholder shows while the stored image URL loads.
                Glide.with(viewHolder.binding.ivIcon)
                    .load(image)
                    .placeholder(R.drawable.img_coupons)
                    .into(viewHolder.binding.ivIcon)
                viewHolder.binding.root.setClickListener(LocalCouponClickListener(viewHolder, service.data))
            }
            is LocalService -> {
                viewHolder.binding.weatherView.visibility = View.GONE
                viewHolder.binding.moreView.visibility = View.GONE
                Glide.with(viewHolder.binding.ivIcon)
                    .load(data.icon).placeholder(PlaceholderDrawable(viewHolder.binding.ivIcon.context))
                    .into(viewHolder.binding.ivIcon)
                viewHolder.binding.root.setClickListener(LocalServiceClickListener(viewHolder, service.data))
            }
            is CommonMoreModel -> {
                viewHolder.binding.weatherView.visibility = View.GONE
                viewHolder.binding.moreView.visibility = View.VISIBLE
                // Clearing cancels any pending Glide load for this view from an earlier binding,
                // so it cannot replace the fixed drawable set next.
                Glide.with(viewHolder.binding.ivIcon).clear(viewHolder.binding.ivIcon)
                viewHolder.binding.ivIcon.setImageResource(R.drawable.bg_gradient_local_service_more)
                viewHolder.binding.root.setClickListener(LocalServiceMoreClickListener(viewHolder, service.data))
            }
            is ElectionMenu -> {
                viewHolder.binding.weatherView.visibility = View.GONE
                viewHolder.binding.moreView.visibility = View.GONE
                // This is done for the same reason as the more tile: a stale Glide request must
                // not overwrite the vote_notify icon.
                Glide.with(viewHolder.binding.ivIcon).clear(viewHolder.binding.ivIcon)
                viewHolder.binding.ivIcon.setImageResource(R.drawable.vote_notify)
                viewHolder.binding.root.setClickListener(ElectionClickListener(viewHolder, service.data))
            }
        }
    }
}
