/*
 * Click listener that starts PrivacyTermsActivity from the owner's activity with the "AI_PRIVACY"
 * argument, ignoring the clicked view.
 */
package app.newsdetail

import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

class PrivacyTermsClickHandler(private val owner: MoreContentViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.start(owner.context, "AI_PRIVACY")
    }
}
