package app.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.NewsStyleBinding

/**
 * A search result: title, source and time, with its cover when it has one. A tap on the row hands
 * the news to onClickListener, a tap on its source to onFollowClick; bindPayload only redraws the
 * time and the read state.
 */
class SearchNewsViewHolder(
    val context: Context,
    val binding: NewsStyleBinding,
    @JvmField val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val onFollowClick: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: News) {
        binding.topNum.visibility = View.GONE
        binding.title.text = news.title
        binding.source.text = news.mediaName
        Glide.with(context).load(news.mediaIconUrl).into(binding.sourceIcon)
        if (news.hasCover()) {
            binding.newsImage.visibility = View.VISIBLE
            Glide.with(context).load(news.imgUrl).placeholder(R.drawable.menu_icon_bg).into(binding.newsImage)
        } else {
            binding.newsImage.visibility = View.GONE
        }
        bindPayload(news)
        binding.root.setOnClickListener {
            news.isRead = 1
            bindReadState(news)
            onClickListener(it, news, AnalyticsEvent.CLICK_NEW)
        }
        binding.sourceIcon.setOnClickListener { onFollowClick(it, news, AnalyticsEvent.CLICK_SOURCE) }
        binding.source.setOnClickListener { onFollowClick(it, news, AnalyticsEvent.CLICK_SOURCE) }
    }

    fun bindPayload(news: News) {
        binding.publish.text = news.getPublish(context)
        bindReadState(news)
    }

    fun bindReadState(news: News) {
        val color = if (news.isRead == 1) R.color.t3 else R.color.t1
        binding.title.setTextColor(ContextCompat.getColor(context, color))
    }
}
