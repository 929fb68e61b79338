package app.news.db

import com.telrenia.android.localnews.model.CityNews

/**
 * queryCities takes a city name and a pageSize; insertCity returns a Long.
 */
interface CityNewsDao {
    suspend fun insertAll(news: List<CityNews>)

    suspend fun deleteAll()

    suspend fun deleteByName(name: String)

    suspend fun insertCity(updateTime: Long, name: String): Long

    suspend fun queryCities(name: String, pageSize: Int): List<CityNews>
}
