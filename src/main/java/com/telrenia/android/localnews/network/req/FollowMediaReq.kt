/*
 * Request body naming one outlet by media_id, the same key NewsMedia uses.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FollowMediaReq(
    @SerializedName("media_id") val mediaId: Int,
)
