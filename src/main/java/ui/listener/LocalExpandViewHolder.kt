package ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent

/**
 * The local list's expand row. A tap hands "retry" with CLICK_EXPAND to the list's click callback
 * (ClickDispatcher, index 0).
 */
class LocalExpandViewHolder(
    itemView: View,
    @JvmField val clickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(ClickDispatcher(this, 0))
    }
}
