package com.telrenia.android.localnews.model

/**
 * One load of a news list for the screen: its rows, the page (loadKey) it answers, and whether
 * the network failed (noNetWork) and the user should be told (notifyNoNetwork).
 */
data class NewsLiveData(
    var news: MutableList<NewsModel>,
    val loadKey: Int,
) {
    var noNetWork: Boolean = false
    var notifyNoNetwork: Boolean = false
}
