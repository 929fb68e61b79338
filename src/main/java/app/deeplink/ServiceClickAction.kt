/*
 * Click handler typed as a one-argument function of View, so it can be given wherever a (View) ->
 * Unit is expected. The clicked view is ignored.
 */
package app.deeplink

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import kotlin.jvm.internal.Lambda

class ServiceClickAction(
    private val context: Context,
    private val fromMeScreen: Boolean
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        // Opens the terms page; PrivacyClickAction opens the privacy policy on the same activity.
        PrivacyTermsActivity.start(context, "TERMS")
        // The event name tells apart a click on the Me screen's about section from one in the
        // new-user news preference guide.
        if (fromMeScreen) {
            UpEventUtils.logEvent2("Me_About_Service_Click")
        } else {
            UpEventUtils.logEvent2("NewUserGuide_NewsPreference_Service_Click")
        }
    }
}
