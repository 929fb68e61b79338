/*
 * Syncs the activity's flag with a favorite state: 1 sets true, other numbers false, null changes
 * nothing.
 */
package app.newsdetail2

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class FavorStateHandler(
    private val activity: NewsDetailActivity
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it != null) {
            activity.setAdFlag(it == 1)
        }
    }
}
