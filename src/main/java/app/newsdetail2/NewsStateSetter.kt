package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * Stores the given news as the fragment's cached news.
 */
class NewsStateSetter(private val state: NewsDetailBaseFragment) :
    (News) -> Unit {
    /**
     * Only replaces the fragment's cached news; nothing is reloaded or posted.
     */
    override fun invoke(news: News) {
        state.cachedNews = news
    }
}
