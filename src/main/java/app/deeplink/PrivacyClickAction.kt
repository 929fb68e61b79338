/*
 * Click handler typed as a one-argument function of View, so it can be given wherever a (View) ->
 * Unit is expected. The clicked view itself is not used.
 */
package app.deeplink

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import kotlin.jvm.internal.Lambda

class PrivacyClickAction(
    private val context: Context,
    private val fromMeScreen: Boolean
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        // Opens the privacy page; ServiceClickAction opens the terms on the same activity.
        PrivacyTermsActivity.start(context, "PRIVACY")
        // The logged event name depends on whether the click came from the Me screen or from the
        // new-user news preference guide.
        if (fromMeScreen) {
            UpEventUtils.logEvent2("Me_About_Privacy_Click")
        } else {
            UpEventUtils.logEvent2("NewUserGuide_NewsPreference_Privacy_Click")
        }
    }
}
