/*
 * Shows a horizontal list of hot news cards, each in a TopNewsHolder. The holder receives both
 * callbacks, and the click listeners set on each row use that holder. setNewsList replaces the
 * whole list and redraws it. An entry whose newsId is 0 becomes a fixed "top news" card with its
 * own icon and click handling, while real news shows a cover, a title and a video or audio badge.
 * onViewRecycled cancels Glide loads for a row before it is reused.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegateNewsClickListener
import app.adapter.OwnerNewsClickListener
import app.adapter.TopNewsHolder
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.TopNewsBinding

class HotNewsAdapter(
    private val onClickListener: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
    private val onFailLoadImage: (v: View, data: Any, event: AnalyticsEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by this adapter and changed only through setNewsList, so the item count always matches
     * the last list passed in.
     */
    private val newsList: ArrayList<News> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopNewsHolder(
            TopNewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClickListener, onFailLoadImage
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast cannot fail, because onCreateViewHolder only ever creates TopNewsHolder rows.
        val topNewsHolder = holder as TopNewsHolder
        val news = newsList[position]
        if (news.newsId == 0L) {//top 推送广播
            // Both branches set visibility, minLines and the click listener in both directions,
            // because a recycled holder may still carry the other kind of card.
            topNewsHolder.binding.apply {
                ivNews.setImageResource(R.drawable.ic_hot_push)
                tvTitle.let {
                    it.text = it.context.getString(R.string.App_Top_News)
                    it.minLines = 1
                }
                btnTopShow.visibility = View.VISIBLE
                ivPlayer.visibility = View.GONE
                root.setOnClickListener(DelegateNewsClickListener(topNewsHolder, news))
            }
        } else {
            topNewsHolder.binding.apply {
                btnTopShow.visibility = View.GONE
                tvTitle.minLines = 3
                // The cover is loaded into ivNews and ivNewsTop. If loading fails, the holder's
                // onFailLoadImage callback is used.
                if (news.hasCover()) {
                    news.isVoiceNews
                    ViewUtils.showNewsCover(
                        ivNews, ivNewsTop,
                        null,
                        data = news,
                        onFailLoadImage = topNewsHolder.onFailLoadImage
                    )
                } else {
                    // This placeholder stays for video and plain news without a cover, but the
                    // voice branch below replaces it.
                    ivNews.setImageResource(R.drawable.small_news_loading_foryou_top)
                }
                when {
                    news.isVideoNews -> {
                        ivPlayer.setImageResource(R.drawable.icon_video)
                        ivPlayer.visibility = View.VISIBLE
                    }
                    news.isVoiceNews -> {
                        ivPlayer.visibility = View.VISIBLE
                        // A voice item without a cover shows the audio background instead of the
                        // loading placeholder. For example, with isVoiceNews true and hasCover
                        // false, the badge is the audio icon over hear_background.
                        if (!news.hasCover()) {
                            ivNews.setImageResource(R.drawable.hear_background)
                        }
                        ivPlayer.setImageResource(R.drawable.ic_audio_frequency_list)
                    }
                    else -> {
                        ivPlayer.visibility = View.GONE
                    }
                }
                tvTitle.text = news.title
                // Real news uses OwnerNewsClickListener, while the top entry uses
                // DelegateNewsClickListener, so the two card kinds handle clicks differently.
                root.setOnClickListener(OwnerNewsClickListener(topNewsHolder, news))
            }
        }
    }

    override fun getItemCount(): Int = newsList.size

    /**
     * The list is cleared first, so passing an empty list leaves the adapter with zero rows.
     * notifyDataSetChanged then redraws every row.
     */
    fun setNewsList(list: List<News>) {
        newsList.clear()
        newsList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Clearing both image views cancels any pending Glide request, so a late load cannot land on a
     * row that now shows other news.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val topItemHolder = holder as TopNewsHolder
        try {
            val application = NewsApplication.appHelper.appContext()
            Glide.with(application).clear(topItemHolder.binding.ivNews)
            Glide.with(application).clear(topItemHolder.binding.ivNewsTop)
        } catch (e: Exception) {
            // Any failure here, such as the application context not being ready, is printed and
            // ignored so recycling carries on.
            e.printStackTrace()
        }
    }
}
