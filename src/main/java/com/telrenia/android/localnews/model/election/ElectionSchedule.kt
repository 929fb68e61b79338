package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * A date of the election calendar (table election_schedule). Times are epoch seconds. The
 * subscription fields are local: whether the user subscribed, how, the calendar event written for
 * it and when.
 */
data class ElectionSchedule(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("special_id") val specialId: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("start_time") val startTime: Long = 0,
    @SerializedName("end_time") val endTime: Long = 0,
    @SerializedName("has_news") val hasNew: Int = 0,
) {
    @SerializedName("is_subscription")
    var isSubscription: Boolean = false

    var subscriptionType: Int = 0

    var systemCalendarId: Long = 0

    var insertTime: Long = 0

    /** The day of the month of startTime, in the device's zone. */
    val scheduleDay: Int
        get() = Calendar.getInstance().apply { timeInMillis = startTime * 1000L }.get(Calendar.DAY_OF_MONTH)
}
