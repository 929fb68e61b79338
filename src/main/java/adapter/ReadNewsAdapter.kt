/*
 * Shows SmallNews entries in two row kinds: Item entries get a NewsItemHolder wired to both
 * callbacks, and any other entry gets a separator row. ListAdapter diffs submitted lists with
 * SmallNewsDiff, which matches news rows by newsId, so an updated copy of the same news is rebound
 * in place rather than removed and inserted.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.SmallNews
import databinding.ItemNewsStyleNormalBinding
import databinding.NewsLineBinding
import newslist.NewsItemHolder
import newslist.NewsSeparatorHolder

/**
 * The read history: news rows open their news (CLICK_NEW) or their media (CLICK_SOURCE);
 * covers are handed to onImageLoad.
 */
class ReadNewsAdapter(
    private val activity: FragmentActivity,
    private val onItemClick: (View, Any, AnalyticsEvent) -> Unit,
    private val onImageLoad: (View, Any, AnalyticsEvent) -> Unit
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(SmallNewsDiff) {

    /**
     * Type 0 is a news row and 1 is anything else, including a null item.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is SmallNews.Item) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            NewsItemHolder(
                activity, ItemNewsStyleNormalBinding.inflate(inflater, parent, false), onItemClick, onImageLoad
            )
        } else {
            NewsSeparatorHolder(NewsLineBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Separator rows are never bound; a news row always binds with the second argument true.
        if (holder is NewsItemHolder && item is SmallNews.Item) holder.bind(item.news, true)
    }

    /**
     * Only news holders get recycle; separators get no extra call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? NewsItemHolder)?.recycle()
    }

    private object SmallNewsDiff : DiffUtil.ItemCallback<SmallNews>() {
        /**
         * Separators and mixed pairs fall back to ==, so a news row never matches a separator.
         */
        override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews) =
            if (oldItem is SmallNews.Item && newItem is SmallNews.Item) oldItem.news.newsId == newItem.news.newsId
            else oldItem == newItem

        override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews) = oldItem == newItem
    }
}
