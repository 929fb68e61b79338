package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.TopNewsBinding

/** A card of the horizontal top news strip; its click listeners hand the news to onClickListener. */
class TopNewsHolder(
    val binding: TopNewsBinding,
    @JvmField val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    @JvmField val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
