/*
 * Declares one suspend insert of a single LocalPush.
 */
package app.news.db

import com.telrenia.android.localnews.model.LocalPush

interface LocalPushDao {
    suspend fun insertLocalPush(push: LocalPush)

}
