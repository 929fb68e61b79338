// Stand-in for the ad SDK's session tracking (ad services are not rebuilt here): it keeps the
// foreground state and the session count that the ad code reports.
package adsession

import android.app.Activity

class AdSessionTracker {
    var sessionCount = 0
        private set
    var inForeground = false
        private set

    /** A session starts or ends with the app's move to or from the front. */
    fun googleAdSessionStartEvent(activity: Activity) {
        if (!inForeground) sessionCount++
    }

    fun updateSessionForeground() {
        inForeground = true
    }

    fun updateSessionBackground() {
        inForeground = false
    }

    companion object {
        @JvmField
        val tracker = AdSessionTracker()
    }
}
