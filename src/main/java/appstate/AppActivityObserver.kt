/*
 * Mirrors the activity stack's foreground and background callbacks into the shared
 * NewsApplication.isAppInForeground flag, so the flag reflects whichever callback fired last.
 */
package appstate

import activitystack.ActivityStack
import android.app.Activity
import com.telrenia.android.localnews.NewsApplication

/** Keeps NewsApplication.isAppInForeground in step with the app's activities. */
class AppActivityObserver : ActivityStack.Observer {
    override fun onForeground(activity: Activity) {
        NewsApplication.isAppInForeground = true
    }

    override fun onBackground(activity: Activity) {
        NewsApplication.isAppInForeground = false
    }
}
