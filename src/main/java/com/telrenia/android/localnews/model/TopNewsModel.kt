package com.telrenia.android.localnews.model

/**
 * The rows of the top news list: the hottest item, ranked items (topNum is the rank), items found
 * by search, small ads and the end.
 */
sealed class TopNewsModel {
    data class HottestNews(val news: News) : TopNewsModel()

    data class TopNews(val news: News, val topNum: Int) : TopNewsModel()

    data class SearchTopNews(val news: News) : TopNewsModel()

    data class SmallAdItem(val positionId: String) : TopNewsModel()

    data class BottomItem(val desc: String?) : TopNewsModel()

    /** Every row draws a divider except the small ads, as in NewsModel. */
    fun checkDrawDivider(): Boolean = this !is SmallAdItem
}
