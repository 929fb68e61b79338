/*
 * Callback for the news popup: true marks the popup as dismissed, and false asks the view model to
 * request popup news.
 */
package app.base

import com.telrenia.android.localnews.ui.MainActivity

class NoticeToggleAction(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(shouldClick: Boolean) {
        if (shouldClick) {
            activity.newsPopup?.dismissed = true
        } else {
            activity.viewModel.requestPopupNews()
        }
    }
}
