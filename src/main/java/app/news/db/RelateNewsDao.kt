/*
 * Suspend access to RelateNews rows; getRelateNews takes a String id and returns News objects, not
 * RelateNews.
 */
package app.news.db

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.RelateNews

interface RelateNewsDao {
    suspend fun insertAll(news: List<RelateNews>)

    suspend fun deleteAll()

    suspend fun clearAll()

    suspend fun getRelateNews(id: String): List<News>
}
