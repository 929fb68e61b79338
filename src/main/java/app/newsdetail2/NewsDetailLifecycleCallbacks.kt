/*
 * Application-wide lifecycle callbacks keep the "tts" floating window in step with whichever
 * activity is in front. On resume, the window is shown on activities whose class name starts with
 * the app's package prefix and is hidden on any other activity. On start, a delayed float view
 * update is launched on the IO scope, but only under both conditions checked there. The remaining
 * callbacks do nothing.
 */
package app.newsdetail2

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import android.app.Application
import android.os.Bundle
import com.petterp.floatingx.FloatingX
import kotlinx.coroutines.launch

class NewsDetailLifecycleCallbacks(private val activity: NewsDetailActivity) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {

        // Only activities under the app's own package prefix get shown the read-aloud window. Any
        // other activity gets the guide popup hidden instead.
        if (activity::class.java.name.startsWith("com.telrenia.android.localnews")) {
            // controlOrNull gives null when no "tts" control is installed, so nothing is shown
            // then.
            FloatingX.controlOrNull("tts")?.show(activity)
        } else {
            // Activities of other packages get no read-aloud window
            FloatingX.controlOrNull("tts")?.apply {
                if (isShow()) {
                    hide()
                }
            }
        }


    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The first condition is that the started activity differs from the tracker's last entry;
        // an empty list also passes, since lastOrNull then returns null.
        if (ActivityLifecycleTracker.activities.lastOrNull() != activity) {
            // The second condition is that AppUtils reports the app as not in the foreground.
            if (!AppUtils.isAppForeground()) {
                CoroutineScopes.ioScope.launch(block = FloatViewDelayUpdate())
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
