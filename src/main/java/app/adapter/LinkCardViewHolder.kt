package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.LinkCardBinding

/**
 * Holds only the binding and click callback; it binds no data itself.
 */
class LinkCardViewHolder(
    val binding: LinkCardBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
