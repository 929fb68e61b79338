/*
 * Links a news id to a group number, 0 by default. equals ignores the body id.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class ForyouNews(
    val newsId: Long,
    @SerializedName("group")
    val group: Int = 0,
) {
    var id: Long = 0
}
