package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia

/** A media's page (app/api/LocalNewsApi.kt getNewsMediaPage): the media and a page of its news. */
data class NewsMediaPageRsp(
    @SerializedName("media") val media: NewsMedia? = null,
    @SerializedName("token") val token: String = "",
    @SerializedName("list") val list: List<News>? = null,
)
