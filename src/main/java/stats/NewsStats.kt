package stats

/** Counts of the For You feed's loads, kept for the session. */
object NewsStats {
    var foryouPages = 0
    var foryouNewsLoaded = 0
    var lastHotCommentNewsId = 0L

    fun onForyouListLoaded(size: Int) {
        foryouPages++
        foryouNewsLoaded += size
    }

    fun onHotCommentSelected(newsId: Long) {
        lastHotCommentNewsId = newsId
    }
}
