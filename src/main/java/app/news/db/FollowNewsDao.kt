/*
 * Suspend writes for FollowNews: list insert, deleteAll, clearAll and deleteFollow by Int id.
 */
package app.news.db

import com.telrenia.android.localnews.model.FollowNews

interface FollowNewsDao {


    suspend fun insertAll(news: List<FollowNews>)

    suspend fun deleteAll()

    suspend fun clearAll()

    suspend fun deleteFollow(id: Int)
}
