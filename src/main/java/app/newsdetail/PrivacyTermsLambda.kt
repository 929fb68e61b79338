/*
 * A click handler that opens the privacy terms screen from the holder's activity with the key
 * "AI_PRIVACY", ignoring the clicked view.
 */
package app.newsdetail

import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity

class PrivacyTermsLambda(
    val holder: NewsBaseViewHolder,
) : (View) -> Unit {

    override fun invoke(view: View) {
        PrivacyTermsActivity.start(holder.context, "AI_PRIVACY")
    }
}
