/*
 * Forwards each news update from the like/share view to the detail activity's content fragment,
 * which refreshes its last paragraph.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareListener(private val activity: NewsDetailActivity) : LikeShareView.OnNewsUpdateListener {
    override fun onUpdate(news: News) {
        // Does nothing while the activity has no content fragment.
        activity.contentFragment?.updateLastParagraphNews(news)
    }
}
