/*
 * Holds one news id to report, serialized as news_id.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class ReadingReports(
    @SerializedName("news_id") var newsId: Long
) {
    var id: Long = 0
}
