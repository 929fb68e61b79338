/*
 * Suspend storage of PushConfig rows; getPushConfig finds one by String country id and Int type,
 * or returns null.
 */
package app.news.db

import com.telrenia.android.localnews.model.PushConfig

interface PushConfigDao {
    suspend fun insertAll(configs: List<PushConfig>)

    suspend fun getPushConfig(countryId: String, type: Int): PushConfig?

    suspend fun deleteAll()
}
