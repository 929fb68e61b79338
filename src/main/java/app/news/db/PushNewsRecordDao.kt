/*
 * Stores PushNewsRecord rows and counts them per String type. deleteAll alone is not suspend and
 * blocks the calling thread.
 */
package app.news.db

import com.telrenia.android.localnews.model.PushNewsRecord

interface PushNewsRecordDao {
    suspend fun countRecords(type: String): Int

    fun deleteAll()

    suspend fun getAllRecords(): List<PushNewsRecord>

    suspend fun insertRecord(record: PushNewsRecord)
}
