/*
 * Holds a bound click item's views and a click callback taking the view, an item and an analytics
 * event.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ClickItemBinding
import app.event.AnalyticsEvent

class ClickViewHolder(
    val binding: ClickItemBinding,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root)
