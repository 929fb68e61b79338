package app.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.SmallNewsBinding

/**
 * A small news row of the push history: onClickListener takes its clicks, onFailLoadImage its
 * image loads. bind shows the read state (title t3 once read, t1 before).
 */
class NewsViewHolder(
    val context: Context,
    @JvmField val binding: SmallNewsBinding,
    @JvmField val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    @JvmField val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: News) {
        val color = if (news.isRead == 1) R.color.t3 else R.color.t1
        binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, color))
    }
}
