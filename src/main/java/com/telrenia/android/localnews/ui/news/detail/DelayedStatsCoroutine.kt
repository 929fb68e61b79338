/*
 * Waits one second without blocking, then passes the activity's stayStartTime to updateLikeIcon
 * through the nested StayDurationCoroutine.
 */
package com.telrenia.android.localnews.ui.news.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedStatsCoroutine(private val activity: NewsDetailActivity) {
    suspend fun run() {
        delay(1000L)
        // Switching to the main dispatcher keeps the icon update on the UI thread, whatever
        // dispatcher run was started on.
        withContext(Dispatchers.Main) {
            StayDurationCoroutine(activity).run()
        }
    }

    class StayDurationCoroutine(private val activity: NewsDetailActivity) {
        fun run() {
            activity.updateLikeIcon(activity.stayStartTime)
        }
    }
}
