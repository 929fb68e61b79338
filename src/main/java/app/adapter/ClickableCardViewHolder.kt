/*
 * Row holder keeping a clickable card binding and a click callback taking view, item and event.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.ClickableCardBinding

class ClickableCardViewHolder(
    val binding: ClickableCardBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
