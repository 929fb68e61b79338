/*
 * Silently reposts each media-style notification whose stored record is marked pending. Each of
 * the three styles is checked on its own, so several can be reposted in one call. Nothing happens
 * when the record is missing or fails to parse.
 */
package app.notify

import json.JsonConverter
import com.tencent.mmkv.MMKV

suspend fun recoverMediaStyleNotification() {
    val state = readNotificationState() ?: return
    if (state.morning?.isPending == true) {
        NewsNotifier.postNotification(1, true)
    }
    if (state.history?.isPending == true) {
        NewsNotifier.postNotification(2, true)
    }
    if (state.evening?.isPending == true) {
        NewsNotifier.postNotification(3, true)
    }
}

/**
 * Works like the reader in the push file: read failures leave the JSON empty, and parse failures
 * return null.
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
