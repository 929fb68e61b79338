/*
 * Shows search results from a ListAdapter of NewsModel items, diffed by NewsDiffCallback, with one
 * holder type. Full binds pass the news of a search item or a post item to holder.bind. A payload
 * update calls bindPayload for search items only. On recycling, the Glide loads for the news image
 * and the source icon are cancelled.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telrenia.android.localnews.NewsApplication
import app.adapter.SearchNewsViewHolder
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import databinding.NewsStyleBinding
import com.telrenia.android.localnews.model.NewsModel

class SearchNewsAdapter(
    private val context: Context,
    private val onItemClick: (cardView: View, clickViewItem: Any, eventParam: AnalyticsEvent) -> Unit,
    private val onFollowClick: (view: View, item: Any, eventParam: AnalyticsEvent) -> Unit
) : ListAdapter<NewsModel, SearchNewsViewHolder>(NewsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchNewsViewHolder {
        return SearchNewsViewHolder(
            context,
            NewsStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick,
            onFollowClick
        )
    }

    override fun onBindViewHolder(holder: SearchNewsViewHolder, position: Int) {
        // Other NewsModel types are not bound and keep the holder's previous content.
        when (val movie = getItem(position)) {
            is NewsModel.SearchNewsItem -> {
                holder.bind(movie.news)
            }

            is NewsModel.NorPostItem -> {
                holder.bind(movie.news)
            }

            else -> {}
        }
    }

    override fun onViewRecycled(holder: SearchNewsViewHolder) {
        super.onViewRecycled(holder)
        // Both image views are cleared so that late loads do not show in a reused row; exceptions
        // are printed and swallowed.
        try {
            Glide.with(NewsApplication.appHelper.getInstance())
                .clear(holder.binding.newsImage)
            Glide.with(NewsApplication.appHelper.getInstance())
                .clear(holder.binding.sourceIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 实现局部刷新
     * */
    override fun onBindViewHolder(
        holder: SearchNewsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only search items get a payload refresh; a post item receiving a payload is left
        // unchanged.
        if (payloads.isNotEmpty()) {
            when (val item = getItem(position)) {
                is NewsModel.SearchNewsItem -> {
                    holder.bindPayload(item.news)
                }
                else -> {}
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
