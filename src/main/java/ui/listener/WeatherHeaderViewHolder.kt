package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent

/**
 * The weather header row. A tap hands "header" with CLICK_HEADER_WEATHER to the list's click
 * callback (GuideClickListener, index 0).
 */
class WeatherHeaderViewHolder(
    itemView: View,
    @JvmField val clickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(GuideClickListener(this, 0))
    }
}
