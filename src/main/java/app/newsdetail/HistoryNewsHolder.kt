/*
 * Shows a history-style news row by reusing the default news-style holder on the same root view,
 * then adding detail behavior after the shared bind. Taps are reported as DETAIL_CLICK_NEWS, and
 * the content text and a history-today panel come from the News item.
 */
package app.newsdetail

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.adapter.NewsStyleDefaultViewHolder
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import databinding.NewsItemBinding
import databinding.ItemNewsDetailStyleBinding as NewsDetailHistoryBinding

class HistoryNewsHolder(
    private val context3: Context,
    private val binding4: NewsDetailHistoryBinding,
    private val onClickListener3: (View, Any, AnalyticsEvent) -> Unit,
    private val onFailLoadImage3: (View, Any, AnalyticsEvent) -> Unit,
) : NewsStyleDefaultViewHolder(
    context3,
    NewsItemBinding.bind((binding4.root)),
    onClickListener3,
    onFailLoadImage3
) {
    override fun bind(news: News, t: String?, content: String?) {
        // Runs first so the detail flag, click handler and text set below take effect on top of
        // the shared bind.
        super.bind(news, t, content)
        binding4.newsLayout.isDetail = true
        ViewUtils.setOnClick(binding4.root) {
            news.newsId
            onClickListener3.invoke(it, news, AnalyticsEvent.DETAIL_CLICK_NEWS)
        }
        binding4.contentText.setOriginalText(SpannableString(news.content))
        if (news.type == "historyToday") {
            binding4.historyTodayView.visibility = View.VISIBLE
            binding4.historyTodayView.setNewsInfo(news)
        } else {
            // Hidden explicitly because a recycled row may still show the panel from an earlier
            // historyToday item.
            binding4.historyTodayView.visibility = View.GONE
        }
    }
}
