package app.home

/**
 * Collects the read count from the database and posts each value.
 */
suspend fun ThirdAuthViewModel.getRead() {
    val readCount = newsDb.getBookmarkDao().getReadCount()
    // Each collected count is posted; rapid posts may coalesce to the latest.
    readCount.collect {
        statusLiveData.postValue(it)
    }
}
