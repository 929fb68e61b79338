package com.telrenia.android.localnews.network.rsp

import kf.b_2

/**
 * unread_count maps to count and max_sequence to seq, both held as Long.
 */
data class CheckRemindResponse(
    @b_2("unread_count")
    val count: Long,
    @b_2("max_sequence")
    val seq: Long
)
