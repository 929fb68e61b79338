package com.telrenia.android.localnews.model

import android.content.Context
import android.text.format.DateUtils

/**
 * Formats a publish time given in epoch milliseconds (as the server sends it and the newest-news
 * requests' maxTime compare it) relative to now, e.g. "5 minutes ago".
 */
internal object PublishTime {
    fun format(context: Context, millis: Long): String {
        if (millis <= 0) return ""
        val now = System.currentTimeMillis()
        if (now - millis < DateUtils.DAY_IN_MILLIS * 7) {
            return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString()
        }
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE)
    }
}
