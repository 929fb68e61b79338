/*
 * Suspend list insert, deleteAll, clearAll and a Long count taking a time, all over LocalNews
 * rows.
 */
package app.news.db

import com.telrenia.android.localnews.model.LocalNews

interface LocalNewsDao {
    suspend fun insertAll(news: List<LocalNews>)

    suspend fun deleteAll()

    suspend fun clearAll()

    suspend fun countLocalNews(time: Long): Long

}
