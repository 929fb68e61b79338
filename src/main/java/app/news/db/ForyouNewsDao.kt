/*
 * Suspend access to ForyouNews rows: list insert, deleteAll, clearAll, a Long count taking a time,
 * and one page per pageIndex.
 */
package app.news.db

import com.telrenia.android.localnews.model.ForyouNews

interface ForyouNewsDao {

    suspend fun insertAll(news: List<ForyouNews>)

    suspend fun deleteAll()

    suspend fun clearAll()

    suspend fun countForyou(time: Long): Long

    suspend fun getForyouPage(pageIndex: Int): List<ForyouNews>
}
