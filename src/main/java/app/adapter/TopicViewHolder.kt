/*
 * Row holder for a tag binding, holding the click callback that ClickActionInvoker forwards to.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.TagBinding

class TopicViewHolder(
    val binding: TagBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
