/*
 * Decides whether a version check may act on its response, and removes the update notification.
 * shouldCheckUpdate reads the two MMKV keys that UpdateCheckCoroutine writes after each allowed
 * response, and cancelNotification clears id 10000, which that class posts.
 */
package app.update2

import androidx.core.app.NotificationManagerCompat
import app.deeplink.DateHelper
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV

object UpdateCheckGate {
    fun shouldCheckUpdate(): Boolean {
        val time = System.currentTimeMillis()
        var lastShowTime: Long
        try {
            lastShowTime = MMKV.defaultMMKV().decodeLong("last_check_update_time_show")
        } catch (e: Exception) {
            lastShowTime = 0
            e.toString()
        }

        // abs keeps the distance positive if the clock moved backwards. A missing key decodes as
        // 0, which gives a very large distance that passes.
        val showTimeLine = Math.abs(time - lastShowTime)
        val hourDiff = showTimeLine / (1000 * 60 * 60)

        val dateString = DateHelper.formatDate(time)
        val lastDateString = try {
            MMKV.defaultMMKV().decodeString("last_check_update_time") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        // At most once per calendar day and at least 24 hours apart
        val updateCondition = (dateString != lastDateString)
                && showTimeLine >= 24 * 60 * 60 * 1000L

        // The check also stays off while the session is active, whatever the stored times say.
        return updateCondition
                && !ActivityLifecycleTracker.sessionActive
    }

    fun cancelNotification() {
        try {
            val app = NewsApplication.appHelper.instance
            val notificationManagerCompat = NotificationManagerCompat.from(app)
            // Errors are printed and ignored.
            notificationManagerCompat.cancel(10000)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
