package com.telrenia.android.localnews.model

/**
 * What the "continue reading" list under a detail loads from: the list type its news are saved
 * under (newsSaveType), the kind of list asked (conditionType: "city", "preference", a news type,
 * "type_post", ...), the item the detail came from and the one shown. isSpecial marks lists that
 * cannot be continued page by page; cityName names the city of a city list.
 */
data class ContinueNewsParameter(
    val newsSaveType: String,
    val conditionType: String,
    val fromNewsId: Long,
    val currentNewsId: Long,
    val isSpecial: Boolean = false,
) {
    var cityName: String = ""

    val isPostDiscuss: Boolean
        get() = conditionType == "type_post" || conditionType == "type_election_discuss"
}
