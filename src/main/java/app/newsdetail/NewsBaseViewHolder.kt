/*
 * Binds the trailing content block of a news detail: extra text, plus the like/share widget. Its
 * callbacks and binding are read by the click handlers built around it (like, read-source, unlock
 * and privacy), which report through onClickLister.
 */
package app.newsdetail

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.ItemNewsLastParagraphContentComplianceBinding as ItemNewsContentBinding
import app.deeplink.updateTextStyle
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class NewsBaseViewHolder(
    val context: FragmentActivity,
    val binding: ItemNewsContentBinding,
    val onClickLister: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        const val viewType: Int = 0

    }

    fun bindMoreContent(newsContent: String, gravity: Int) {
        binding.moreContent.text = newsContent
        // Applies the shared text style helper with the caller's gravity and the fixed value 17,
        // after the text is set.
        binding.moreContent.updateTextStyle(gravity, 17)
    }

    /**
     * The listener, often a LikeClickForwarder, is passed through to bindNews; null is allowed by
     * the type.
     */
    fun updateLikeShare(news: News, listener: LikeShareView.OnNewsUpdateListener?) {
        binding.likeShareView.apply {
            bindNews(news, listener = listener)
            // Runs after bindNews, so the action line ends hidden whatever bindNews did to it;
            // skipped when detailBinding is null.
            detailBinding?.let {
                it.actionLine.isVisible = false
            }
        }
    }

}
