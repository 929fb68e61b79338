package com.telrenia.android.localnews.model

/**
 * A news item loaded while reading detailNewsId, saved under its type (table detail_news_req_record).
 */
data class DetailNewsReqRecord(
    val newsId: Long,
    val detailNewsId: Long,
    val type: String,
) {
    var id: Long = 0
}
