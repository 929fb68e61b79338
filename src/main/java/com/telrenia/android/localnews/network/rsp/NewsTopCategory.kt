package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** A group of news categories, with its name per language; higher orderNum comes first. */
data class NewsTopCategory(
    @SerializedName("category_top_id") val categoryTopId: Int = 0,
    @SerializedName("names") val names: ArrayList<CategoryName> = arrayListOf(),
    @SerializedName("order_num") val orderNum: Int = 0,
) {
    val name: String
        get() = CategoryNames.pick(names)
}
