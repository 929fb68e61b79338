/*
 * Click handler that starts AllCommunityGuidelinesActivity from the held AboutActivity, passing
 * false, each time a view is clicked.
 */
package app.settings

import android.view.View
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity

class AboutGuidelinesClickHandler( private val activity: AboutActivity) :
    (View) -> Unit {

    override fun invoke(it: View) {
        AllCommunityGuidelinesActivity.start(activity, false)
    }
}
