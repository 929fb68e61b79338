/*
 * Suspend list insert, deleteAll, clearAll and a read of every TopicNews row.
 */
package app.news.db

import com.telrenia.android.localnews.model.TopicNews

interface TopicNewsDao {
    suspend fun insertAll(news: List<TopicNews>)

    suspend fun deleteAll()

    suspend fun clearAll()

    suspend fun getAllTopics(): List<TopicNews>
}
