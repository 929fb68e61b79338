/*
 * Once a non-null result arrives, even false, flips the open news item's followed flag between 0
 * and 1 and has the adapter redraw it.
 */
package app.newsdetail2

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

class FollowToggleHandler(private val detailView: NewsDetailBaseFragment) :
    (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        if (result != null) {
            val news = detailView.news
            if (news != null) {
                news.followed = if (news.followed == 0) 1 else 0
                detailView.adapter?.updateFollowStatus(news)
            }
        }
    }
}
