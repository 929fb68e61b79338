/*
 * Reacts to a (news, consume) pair during home back navigation. It acts only after more than one
 * back press, with consume true and news present. It then shows a HotNewsPop holding that news,
 * anchored below the activity's root view. The popup is created lazily and kept in the activity's
 * secondaryPopup, so later calls reuse it.
 */
package app.base

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import app.popup.HotNewsPop
import databinding.MainActivityBinding

class HomeBackAction(private val activity: MainActivity) : (Pair<News?, Boolean?>?) -> Unit {
    override fun invoke(value: Pair<News?, Boolean?>?) {
        value?.let { pair ->
            val news = pair.first
            val shouldConsume = pair.second
            val tag = news
            // backPressCount must exceed 1: a count of 2 passes, but 1 does not.
            val ok = activity.backPressCount > 1
            if (ok && shouldConsume == true && news != null) {
                if (activity.secondaryPopup == null) {
                    activity.secondaryPopup = HotNewsPop(activity).apply {
                        setFocusable(false)
                    }
                }
                val popup = activity.secondaryPopup
                // showNews runs only while the popup holds no news, so a reused popup keeps its
                // first item.
                if (popup != null && popup.news == null) {
                    popup.showNews(
                        news,
                        "HomeBack",
                        NoopBooleanAction
                    )
                }
                if (activity.secondaryPopup != null) {
                    // The popup is not shown if the activity is finishing or destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed()) {
                        activity.secondaryPopup?.showAsDropDown(activity.binding.root)
                    }
                } else {
                    activity.finish()
                }
            } else {
                tag.toString()
            }
        }
    }
}
