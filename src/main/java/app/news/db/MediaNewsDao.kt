/*
 * Suspend insert of a MediaNews list and delete of one row by Int id.
 */
package app.news.db

import com.telrenia.android.localnews.model.MediaNews

interface MediaNewsDao {

    suspend fun insertAll(news: List<MediaNews>)

    suspend fun deleteMedia(id: Int)
}
