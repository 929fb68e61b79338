/*
 * Links a news id to a media id read from "media_id". Because id sits in the body, equals ignores
 * it.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class FollowNews(
    val newsId: Long,
    @SerializedName("media_id")
    val mediaId: Int,
) {
    var id: Long = 0
}
