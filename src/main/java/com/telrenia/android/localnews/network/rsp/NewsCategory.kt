package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A news category under top category categoryTopId, with its name per language and the countries
 * it is offered in. isCheck marks it chosen in the preference screen.
 */
data class NewsCategory(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("category_top_id") val categoryTopId: Int = 0,
    @SerializedName("names") val names: ArrayList<CategoryName> = arrayListOf(),
    @SerializedName("order_num") val orderNum: Int = 0,
    @SerializedName("countries") val countries: List<String> = emptyList(),
) {
    var isCheck: Boolean = false

    val name: String
        get() = CategoryNames.pick(names)
}

/** Picks the name to show: Brazilian Portuguese, else the default, else the first. */
internal object CategoryNames {
    fun pick(names: List<CategoryName>): String =
        (names.firstOrNull { it.lang == "pt_br" } ?: names.firstOrNull { it.lang == "default" } ?: names.firstOrNull())
            ?.name ?: ""
}
