/*
 * Suspend access to HeadlinesNews rows: list insert, deleteAll and clearAll, a read of every row,
 * and paged reads by pageIndex.
 */
package app.news.db

import com.telrenia.android.localnews.model.HeadlinesNews

interface HeadlinesNewsDao {


    suspend fun insertAll(news: List<HeadlinesNews>)

    suspend fun deleteAll()

    suspend fun clearAll()

    suspend fun getAllHeadlines(): List<HeadlinesNews>

    suspend fun getHeadlinesPage(pageIndex: Int): List<HeadlinesNews>
}
