package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * A media outlet (table news_media). country, province and city are the area1..area3 columns;
 * follow is 1 when the user follows it, showFlag and status 1 when it is listed.
 */
data class NewsMedia(
    @SerializedName("media_id") var mediaId: Int = 0,
    @SerializedName("name") var mediaName: String = "",
    @SerializedName("category_top_id") var categoryTopId: Int = 0,
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("icon_url") var iconUrl: String = "",
    @SerializedName("home_url") var homeUrl: String = "",
    @SerializedName("about") var about: String = "",
    @SerializedName("contact") var contact: String = "",
    @SerializedName("order_num") var orderNum: Int = 0,
    @SerializedName("recommend") var recommend: Int = 0,
    @SerializedName("recommend_order_num") var recommendOrderNum: Int = 0,
    @SerializedName("show_flag") var showFlag: Int = 1,
    @SerializedName("follow") var follow: Int = 0,
    @SerializedName("locale") var locale: String = "en",
    @SerializedName("insert_time") var insertTime: String = "",
    @SerializedName("area1") var country: String = "",
    @SerializedName("area2") var province: String = "",
    @SerializedName("area3") var city: String = "",
    @SerializedName("category_recommend") var categoryRecommend: Int = 0,
    @SerializedName("status") var status: Int = 1,
    @SerializedName("sequence") var sequence: Int = 0,
    @SerializedName("language") var language: String = "",
) {
    /** How many users follow it, as the server counts; not stored. */
    @SerializedName("follow_count")
    var followCount: Int = 0

    /** Same outlet showing the same things, for list diffing. */
    fun getContentSame(other: NewsMedia): Boolean =
        mediaId == other.mediaId && mediaName == other.mediaName && iconUrl == other.iconUrl &&
            follow == other.follow && followCount == other.followCount
}
