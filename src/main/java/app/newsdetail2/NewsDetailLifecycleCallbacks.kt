package app.newsdetail2

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import db.ActivityLifecycleAdapter
import gl.ActivityObserverRegistry
import jl.ActivityObserverImpl
import jl.GuideObserverImpl
import kotlinx.coroutines.launch

class NewsDetailLifecycleCallbacks(private val activity: NewsDetailActivity) : ActivityLifecycleAdapter() {

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

        // Only activities under the app's own package prefix get re-attached to the observer. Any
        // other activity gets the guide popup hidden instead.
        if (activity::class.java.name.startsWith("com.telrenia.android.localnews")) {
            ActivityObserverRegistry.current()?.apply {
                (this as ActivityObserverImpl).attachActivity(activity)
            }
        } else {
            // Activities of other packages get no guide popup
            ActivityObserverRegistry.current()?.apply {
                val guidePoP = this as GuideObserverImpl
                if (guidePoP.isShowing()) {
                    // The visible flag is cleared before dismiss so the config no longer reports
                    // the guide as shown.
                    guidePoP.guideConfig.apply {
                        if (visible) {
                            visible = false
                        }
                    }
                    guidePoP.dismiss()
                }
            }
        }


    }

    override fun onActivityStarted(activity: Activity) {
        // Runs only when the started activity is not the last tracked one and the app is in the
        // background. The float view update runs on the IO scope.
        if (ActivityLifecycleTracker.activities.lastOrNull() != activity) {
            if (!AppUtils.isAppForeground()) {
                CoroutineScopes.ioScope.launch {
                    NewsDetailActivity.floatViewDelayUpdate()
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
