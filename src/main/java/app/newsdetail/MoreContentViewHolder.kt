/*
 * Shows the closing paragraph of a news detail page, with the detail theme applied and centered,
 * and binds the like/share bar for the same news item. setMoreContent and updateLikeShare do not
 * depend on each other. Each updateLikeShare call hides the bar's action line again after binding.
 */
package app.newsdetail

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import databinding.ItemNewsLastParagraphContentBinding as MoreContentBinding

class MoreContentViewHolder(
    val context: FragmentActivity,
    val binding: MoreContentBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val TYPE_MORE = 0
    }

    var isExpanded = true
    var compliance = false

    fun setMoreContent(newsContent: String, detailTheme: Int) {
        binding.moreContent.text = newsContent

        ViewUtils.applyDetailTheme(binding.moreContent, detailTheme, Gravity.CENTER)

    }

    fun updateLikeShare(
        news: News, update: LikeShareView.OnNewsUpdateListener?
    ) {
        binding.likeShareView.bindNews(news, listener = update)
        // If detailBinding or actionLine is null, the safe calls skip the hiding and nothing else
        // changes.
        binding.likeShareView.detailBinding?.actionLine?.visibility = View.GONE
    }

}
