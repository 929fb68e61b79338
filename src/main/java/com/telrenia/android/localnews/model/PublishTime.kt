package com.telrenia.android.localnews.model

import android.content.Context
import android.text.format.DateUtils

/**
 * Formats a publish time given in epoch seconds relative to now, e.g. "5 minutes ago".
 */
internal object PublishTime {
    fun format(context: Context, seconds: Long): String {
        if (seconds <= 0) return ""
        val millis = seconds * 1000
        val now = System.currentTimeMillis()
        if (now - millis < DateUtils.DAY_IN_MILLIS * 7) {
            return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString()
        }
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE)
    }
}
