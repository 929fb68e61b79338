package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.NewsMedia

/** A page of followed media and the cursor for the next one. */
data class FollowMediaSequenceResp(
    @SerializedName("list") val list: List<NewsMedia>? = null,
    @SerializedName("sequence") val sequence: Long = 0,
) {
    /** A cursor of 0 or an empty page ends the paging. */
    fun hasNext() = sequence != 0L && !list.isNullOrEmpty()
}
