/*
 * Gson answer holding a list of election schedules, empty and mutable when the key is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.election.ElectionSchedule

data class ElectionScheduleResp(
    @SerializedName("list") val list: MutableList<ElectionSchedule> = mutableListOf(),
)
