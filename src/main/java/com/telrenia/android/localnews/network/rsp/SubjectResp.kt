package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A subject (hashtag) users post under.
 */
data class SubjectResp(
    @SerializedName("subject_id") val subjectId: Long = 0,
    @SerializedName("subject_name") val subjectName: String = "",
)
