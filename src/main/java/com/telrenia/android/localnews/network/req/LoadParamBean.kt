package com.telrenia.android.localnews.network.req

/**
 * Where a news list that opened a detail stands, so the detail can keep reading from it: the
 * list's token or key, its page, the newest time seen, and the city of a city list.
 */
data class LoadParamBean(
    var reqToken: String = "",
    var page: Int = 0,
    var maxTime: Long = 0L,
) {
    var hasNext: Boolean = true
    var cityId: String = ""
}
