/*
 * Shows SmallNews entries, which are news items and separator lines, through ListAdapter, which
 * diffs each submitted list against the last one using diffCallback. The layout ID of each entry
 * serves as its view type. News rows get a NewsItemHolder bound with the news and true; separator
 * rows get a NewsSeparatorHolder that is never bound with data. Recycled news holders have
 * recycle() called on them.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.SmallNews
import databinding.ItemNewsStyleNormalBinding
import databinding.NewsLineBinding
import app.event.AnalyticsEvent
import newslist.NewsItemHolder
import newslist.NewsSeparatorHolder

class SmallNewsListAdapter(
        private val activity: FragmentActivity,
        private val onItemClick: (View, Any, AnalyticsEvent) -> Unit,
        private val onItemLongClick: (View, Any, AnalyticsEvent) -> Unit,
        ) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Items count as the same entry only when equal as whole objects; contents then compare
         * news via getContentSame or separators by desc, and mixed kinds fall back to equality.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SmallNews>() {
            override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                    oldItem.news.getContentSame(newItem.news)
                } else if (oldItem is SmallNews.Separator && newItem is SmallNews.Separator) {
                    oldItem.desc == newItem.desc
                } else {
                    oldItem == newItem
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SmallNews.Item -> R.layout.item_news_stylel_normal
            is SmallNews.Separator -> R.layout.item_news_line
            // A null entry gives 0, which onCreateViewHolder routes to the separator holder
            // through its else branch.
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only news items are bound; separators need no data.
        when(getItem(position)) {
            is SmallNews.Item -> {
                (holder as NewsItemHolder).bind(((getItem(position))
                        as SmallNews.Item).news, true)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.item_news_stylel_normal ->
                NewsItemHolder(
                        activity, ItemNewsStyleNormalBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false), onItemClick, onItemLongClick
                )
            else ->
                NewsSeparatorHolder(NewsLineBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                ))
        }
    }

    /**
     * Only NewsItemHolder has per-row state to release when recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when(holder){
            is NewsItemHolder -> {
                (holder).recycle()
            }
        }
    }
}
