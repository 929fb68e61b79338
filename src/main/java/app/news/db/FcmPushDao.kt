package app.news.db

import com.telrenia.android.localnews.model.FcmPush

interface FcmPushDao {
    suspend fun getPushes(limit: Int): List<FcmPush>

    suspend fun insertPush(push: FcmPush)

    /**
     * Push ids are Strings here, unlike the numeric ids of most other DAOs.
     */
    suspend fun markPushRead(id: String)

    suspend fun deletePush(id: String)
}
