/*
 * View holder for a tag row. Its event string is the From value that tag-click logging reports for
 * this row.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.TagItemBinding

class EventTagHolder(
    val binding: TagItemBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root)
