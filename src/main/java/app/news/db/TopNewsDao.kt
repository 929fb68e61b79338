/*
 * Suspend list insert, deleteAll and clearAll for TopNews rows.
 */
package app.news.db

import com.telrenia.android.localnews.model.TopNews

interface TopNewsDao {
    suspend fun insertAll(list: List<TopNews>)

    suspend fun deleteAll()

    suspend fun clearAll()
}
