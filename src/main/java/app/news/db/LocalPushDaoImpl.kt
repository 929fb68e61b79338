/*
 * Stores one local push row per call. An id of 0 is bound as NULL, and OR REPLACE overwrites any
 * row whose key clashes.
 */
package app.news.db

import androidx.room.RoomDatabase
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.model.LocalPush

/** Data access for local_push rows. */
class LocalPushDaoImpl(@JvmField val __db: RoomDatabase) : LocalPushDao {
    override suspend fun insertLocalPush(push: LocalPush) =
        __db.execBound("INSERT OR REPLACE INTO `local_push` (`news_id`,`id`) VALUES (?,nullif(?, 0))", push.newsId, push.id)
}
