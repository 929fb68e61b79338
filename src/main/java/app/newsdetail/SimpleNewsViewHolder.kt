/*
 * View holder for the simple HTML first-paragraph row. It keeps the activity, binding and click
 * callback as public properties and has no bind method of its own.
 */
package app.newsdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.ItemNewsHtmlFirstParagraphContentBinding as SimpleNewsBinding

class SimpleNewsViewHolder(
    val context: FragmentActivity,
    val binding: SimpleNewsBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val retryAction = { binding.root.releaseAd() }
    }
}
