/*
 * Chooses from the local hour which of three daily media-style notifications to post: hours 7–10
 * give morning (style 1), 11–14 give history (style 2) and 17–20 give evening (style 3). In each
 * window, records are reset and the stored state decides whether that style was already shown. If
 * it was not, the news is fetched, saved and posted with sound. Hours outside these windows do
 * nothing.
 */
package app.notify

import json.JsonConverter
import com.tencent.mmkv.MMKV
import java.util.Calendar

// Each media style has its own time window of the day and is posted once.
suspend fun pushMediaStyleNotification() {
    val calendar = Calendar.getInstance()
    val hour = calendar[Calendar.HOUR_OF_DAY]
    if (hour in 7..10) {
        NewsNotifier.resetRecords()
        // A missing or unparseable record counts as not yet shown.
        val isShowed = readNotificationState()?.morning?.showed ?: false
        if (!isShowed) {
            val pushInfo = NewsNotifier.fetchMorningNews()
            // A null fetch skips both saving and posting, so the next call in the window tries
            // again.
            if (pushInfo != null) {
                NewsNotifier.saveNotified(1, pushInfo)
                NewsNotifier.postNotification(1, false)
            }
        }
        return
    }
    if (hour in 11..14) {
        NewsNotifier.resetRecords()
        val isShowed = readNotificationState()?.history?.showed ?: false
        if (!isShowed) {
            val pushInfo = NewsNotifier.fetchHistoryNews()
            if (pushInfo != null) {
                NewsNotifier.saveNotified(2, pushInfo)
                NewsNotifier.postNotification(2, false)
            }
        }
        return
    }
    if (hour in 17..20) {
        NewsNotifier.resetRecords()
        val isShowed = readNotificationState()?.evening?.showed ?: false
        if (!isShowed) {
            val pushInfo = NewsNotifier.fetchEveningNews()
            if (pushInfo != null) {
                NewsNotifier.saveNotified(3, pushInfo)
                NewsNotifier.postNotification(3, false)
            }
        }
    }
}

/**
 * Reads the MEDIA_STYLE_RECORD JSON from default MMKV. A missing value or a read exception leaves
 * the string empty, and a parse exception returns null.
 */
private fun readNotificationState(): NotificationState? {
    var json = ""
    try {
        val value = MMKV.defaultMMKV()!!.decodeString("MEDIA_STYLE_RECORD")
        if (value != null) {
            json = value
        }
    } catch (e: Exception) {
        e.toString()
    }

    try {
        val record =
            JsonConverter.get().fromJson(json, NotificationState::class.java)
        return record
    } catch (e: Exception) {
        e.toString()
    }
    return null
}
