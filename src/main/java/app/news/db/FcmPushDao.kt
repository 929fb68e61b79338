package app.news.db

import com.telrenia.android.localnews.model.FcmPush

interface FcmPushDao {
    /** The pushes saved for this screen status, newest first. */
    suspend fun getPushes(screenStatus: Int): List<FcmPush>

    suspend fun insertPush(push: FcmPush)

    /**
     * Deletes every push of this notice type (fcm_push has no read flag). Push ids and notice types
     * are Strings here, unlike the numeric ids of most other DAOs.
     */
    suspend fun markPushRead(noticeType: String)

    suspend fun deletePush(id: String)
}
