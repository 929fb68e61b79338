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
        // Passes 2, where PrivacyClickAction passes 1 to the same activity.
        PrivacyTermsActivity.start(context, 2)
        // fromMeScreen decides whether the click is logged as the Me About screen or the new-user
        // news preference guide.
        if (fromMeScreen) {
            EventLogger.logEvent2("Me_About_Service_Click")
        } else {
            EventLogger.logEvent2("NewUserGuide_NewsPreference_Service_Click")
        }
    }
}
