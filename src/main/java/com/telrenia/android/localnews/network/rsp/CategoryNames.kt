package com.telrenia.android.localnews.network.rsp

/** Picks the name to show: Brazilian Portuguese, else the default, else the first. */
object CategoryNames {
    fun pick(names: List<CategoryName>): String =
        (names.firstOrNull { it.lang == "pt_br" } ?: names.firstOrNull { it.lang == "default" } ?: names.firstOrNull())
            ?.name ?: ""
}
