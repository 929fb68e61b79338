package com.telrenia.android.localnews.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.br.R

/**
 * An election discussion post (News.electionContent). faction is the side it supports: "RP"
 * republican, "DP" democrat, "NP" neutral; supportEnum is that side's number (1, 2, 3), which the
 * faction screen takes.
 */
data class ElectionPostContent(
    @SerializedName("news_id") val newsId: Long = 0,
    @SerializedName("content") var content: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("publish_time") val publishTime: Long = 0,
    @SerializedName("city_id") val cityId: String = "",
    @SerializedName("area1") val area1: String = "",
    @SerializedName("area2") val area2: String = "",
    @SerializedName("area3") val area3: String = "",
    @SerializedName("faction") val faction: String = "",
) {
    val displayArea: String
        get() = listOf(area2, area1).filter { it.isNotBlank() }.joinToString(", ")

    val supportEnum: Int
        get() = when (faction) {
            "RP" -> 1
            "DP" -> 2
            else -> 3
        }

    /** The side's name as a string resource, or null when the post names no side. */
    val support: Int?
        get() = when (faction) {
            "RP" -> R.string.App_Republic
            "DP" -> R.string.App_Democracy
            "NP" -> R.string.App_Neutral
            else -> null
        }

    val supportColor: Int
        get() = when (faction) {
            "RP" -> R.color.aqi_5
            "DP" -> R.color.colorPrimary
            else -> R.color.c5
        }

    val supportTextColor: Int
        get() = if (faction == "NP") R.color.t1 else R.color.white

    fun getPublish(context: Context): String = PublishTime.format(context, publishTime)
}
