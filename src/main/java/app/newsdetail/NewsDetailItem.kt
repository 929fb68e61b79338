/*
 * Extends the shared news item holder for the detail layout. The base holder gets a compact
 * binding created over the same root view. bind runs the base binding first and then applies
 * detail-only changes: detail style, a root click that reports DETAIL_CLICK_NEWS, full content
 * text, and a history-today block.
 */
package app.newsdetail

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import app.adapter.NewsItemHolder
import app.event.AnalyticsEvent
import databinding.ItemNewsDetailStyleCompactBinding as ItemNewsDetailBinding
import databinding.ItemNewsStyleCompactBinding
import app.deeplink.setOnClick
import com.telrenia.android.localnews.model.News

class NewsDetailItem(
    val context: Context,
    val binding: ItemNewsDetailBinding,
    onClickLister: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
    val onFailLoadImage: (v: View, data: Any, event: AnalyticsEvent) -> Unit
) : NewsItemHolder(
    context,
    ItemNewsStyleCompactBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {

    override fun bind(news: News, route: String?, viewType: String?) {
        // Must come first so the detail-specific settings below override anything the base bind
        // sets on shared views.
        super.bind(news, route, viewType)
        binding.itemNews.isDetailStyle = true
        binding.root.setOnClick {
            onClickLister(it, news, AnalyticsEvent.DETAIL_CLICK_NEWS)
        }
        binding.tvContent.visibility = View.GONE
        binding.newsContent.setOriginalText(SpannableString(news.content))
        // Content stays hidden for discussion posts even though its text is still set above.
        binding.newsContent.isVisible = !news.isNewsPostDiscuss

        // Exact match only. The else branch is needed because recycled holders keep the previous
        // item's visibility.
        if (news.type == "historyToday") {
            binding.historyTodayView.isVisible = true
            binding.historyTodayView.setNewsInfo(news)
        } else {
            binding.historyTodayView.isVisible = false
        }
    }

}
