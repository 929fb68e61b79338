/*
 * Suspend list insert and deleteAll for SearchNews rows.
 */
package app.news.db

import com.telrenia.android.localnews.model.SearchNews

interface SearchNewsDao {
    suspend fun insertAll(news: List<SearchNews>)

    suspend fun deleteAll()
}
