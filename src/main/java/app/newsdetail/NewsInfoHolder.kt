/*
 * A RecyclerView holder for the normal news style that shows a news item's publish time and read
 * state, and can clear the images loaded into its views.
 */
package app.newsdetail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.ItemNewsStylelNormalBinding as NewsStyleBinding

class NewsInfoHolder(
    val activity: FragmentActivity,
    val binding: NewsStyleBinding,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    val onFailLoadListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        ImageLoader.with(NewsApplication.appHelper.getInstance())
    }

    /**
     * Clears image loads on both the news image and the media icon; any exception is printed and
     * not rethrown.
     */
    fun clearImages() {
        try {
            ImageLoader.with(NewsApplication.appHelper.getInstance()).clear(binding.newsImage)
            ImageLoader.with(NewsApplication.appHelper.getInstance()).clear(binding.mediaIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets only the publish time and title color; other views in the binding keep whatever they
     * had.
     */
    fun bindNews(
        news: News,
        isShowFooter: Boolean
    ) {
        binding.publishTime.text = news.getPublish(activity)
        // Only isRead == 1 counts as read and gets color t3; any other value gets t1.
        if (news.isRead == 1) { // 已读
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.t3
                )
            )
        } else { // 未读
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.t1
                )
            )
        }
    }
}
