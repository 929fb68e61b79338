/*
 * Handles a tap on a today-in-history date: logs an event, hides the home screen's date hint when
 * a binding is present, and opens that news item's detail screen from the fragment's activity.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.model.News
import databinding.HomeBinding
import app.newsdetail2.NewsDetailNavigator
import app.deeplink.UpEventUtils

class HistoryDateClickAction(private val fragment: HomeFragment, val news: News) : () -> Unit {
    override fun invoke() {
        UpEventUtils.logEvent("TodayInHistory_DateClick")
        (fragment.binding as HomeBinding?)?.dateHintView?.visibility = View.GONE
        // "HistoryToday" tags the detail screen's source.
        NewsDetailNavigator.startNewsDetail(
            fragment.requireActivity(),
            news.id,
            news.newsId,
            null,
            null,
            "HistoryToday"
        )
    }
}
