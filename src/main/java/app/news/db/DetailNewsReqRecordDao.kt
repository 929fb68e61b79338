package app.news.db

import com.telrenia.android.localnews.model.DetailNewsReqRecord

interface DetailNewsReqRecordDao {
    suspend fun insertAll(list: List<DetailNewsReqRecord>)

    /**
     * insertRecord returns a Long; deleteRecord matches on newsId and newsSource, not sourceId.
     */
    suspend fun insertRecord(newsId: Long, sourceId: Long, newsSource: String): Long

    suspend fun deleteRecord(newsId: Long, newsSource: String)
}
