package com.telrenia.android.localnews.model.election

/**
 * The election lists whose news are stored in election_news; value is the stored type.
 */
enum class ElectionNewType(val value: Int) {
    SCHEDULE(1),
    SCHEDULE_DETAIL(2),
    SUMMARY_CANDIDATE(3),
    SINGLE_CANDIDATE(4),
    POST_DISCUSS(5),
    POST_DISCUSS_REPUBLIC(6),
    POST_DISCUSS_DEMOCRAT(7),
    POST_DISCUSS_THIRD_PARTY(8),
}
