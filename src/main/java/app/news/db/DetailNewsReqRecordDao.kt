package app.news.db

import com.telrenia.android.localnews.model.DetailNewsReqRecord

interface DetailNewsReqRecordDao {
    suspend fun insertAll(list: List<DetailNewsReqRecord>)

    /**
     * insertRecord returns the id of the matching record, or null when there is none; deleteRecord
     * matches on newsId and newsSource, not sourceId.
     */
    suspend fun insertRecord(newsId: Long, sourceId: Long, newsSource: String): Long?

    suspend fun deleteRecord(newsId: Long, newsSource: String)
}
