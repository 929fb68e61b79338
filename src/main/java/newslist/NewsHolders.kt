package newslist

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.ItemNewsStyleNormalBinding
import databinding.NewsLineBinding

/**
 * A news row of a small news list: a tap opens the news (CLICK_NEW), its source the media
 * (CLICK_SOURCE); its cover is handed to onImageLoad as LOAD_CACHE_IMAGE.
 */
class NewsItemHolder(
    private val activity: FragmentActivity,
    val binding: ItemNewsStyleNormalBinding,
    private val onItemClick: (View, Any, AnalyticsEvent) -> Unit,
    private val onImageLoad: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: News, showImage: Boolean) {
        binding.newsTitle.text = news.title
        binding.newsTitle.setTextColor(ContextCompat.getColor(activity, if (news.isRead == 1) R.color.t3 else R.color.t1))
        binding.tvSource.text = "${news.mediaName}  ${news.getPublish(activity)}"
        if (showImage && news.hasCover()) {
            binding.newsImage.visibility = View.VISIBLE
            ViewUtils.loadCover(binding.newsImage, null, news, onImageLoad)
        } else {
            binding.newsImage.visibility = View.GONE
        }
        binding.root.setOnClickListener { onItemClick(it, news, AnalyticsEvent.CLICK_NEW) }
        binding.tvSource.setOnClickListener { onItemClick(it, news, AnalyticsEvent.CLICK_SOURCE) }
    }

    /** Stops a cover load still on its way to this row. */
    fun recycle() {
        Glide.with(activity).clear(binding.newsImage)
    }
}

/** The line between the news groups. */
class NewsSeparatorHolder(val binding: NewsLineBinding) : RecyclerView.ViewHolder(binding.root)
