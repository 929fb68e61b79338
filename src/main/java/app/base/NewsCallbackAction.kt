/*
 * Passes a non-null news item to the activity's news popup, with a NoticeToggleAction as the
 * callback. Null news or a missing popup does nothing.
 */
package app.base

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity

class NewsCallbackAction(private val activity: MainActivity) : (News?) -> Unit {
    override fun invoke(news: News?) {
        news ?: return
        activity.newsPopup?.let {
            val callback = NoticeToggleAction(activity)
            it.setNews(news, callback)
        }
    }
}
