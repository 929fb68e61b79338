package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.SessionReadNews
import com.telrenia.android.localnews.model.SessionShareNews

/** The news read and shared in a session. */
data class NewsReportReq(
    @SerializedName("read_list") val readList: List<SessionReadNews>,
    @SerializedName("share_list") val shareList: List<SessionShareNews>,
)
