package app.news.db

import com.telrenia.android.localnews.model.CityNews

/**
 * queryCities takes a city name and a pageSize; insertCity returns the id of the stored row, or null
 * when the news has no row for that city.
 */
interface CityNewsDao {
    suspend fun insertAll(news: List<CityNews>)

    suspend fun deleteAll()

    suspend fun deleteByName(name: String)

    suspend fun insertCity(newsId: Long, name: String): Long?

    suspend fun queryCities(name: String, pageSize: Int): List<CityNews>
}
