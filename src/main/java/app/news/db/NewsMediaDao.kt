/*
 * Declares the store of NewsMedia records, with reads by id, name and country or followed state.
 * It also has writes for following, hiding, removing and updating rate and auth, plus a Flow of
 * lists from observeMedia.
 */
package app.news.db

import com.telrenia.android.localnews.model.NewsMedia

interface NewsMediaDao {
    suspend fun getAllMedia(): List<NewsMedia>

    suspend fun insertMedia(media: NewsMedia)

    suspend fun deleteMedia(id: Int)

    suspend fun clearMedia()

    /**
     * Unlike loadMediaIds and getMediaIds, this is not suspend and returns on the calling thread.
     */
    fun getMediaIdList(): List<Int>

    suspend fun getTopMedia(limit: Int): List<NewsMedia>

    suspend fun getRecommendedMedia(recommend: Int): List<NewsMedia>

    suspend fun loadMediaIds(): List<Int>

    suspend fun getMediaCountById(id: Int): Int

    suspend fun getMediaCount(followed: Int): Int

    suspend fun getFollowedMediaList(): List<NewsMedia>

    /**
     * getMedia and getMediaOrNull both declare a nullable NewsMedia, so callers must handle null.
     */
    suspend fun getMedia(id: Int): NewsMedia?

    fun observeMedia(): kotlinx.coroutines.flow.Flow<List<NewsMedia>>

    suspend fun setFollowed(id: Int)

    suspend fun updateMediaInfo(id: Int, rate: Int, auth: String)

    suspend fun removeMedia(id: Int)

    suspend fun hideMedia(id: Int)

    suspend fun getUnfollowedMedia(limit: Int): List<NewsMedia>

    suspend fun getFollowedMedia(limit: Int): List<NewsMedia>

    suspend fun findMedia(name: String, country: String): NewsMedia?

    suspend fun getMediaIds(): List<Int>

    suspend fun searchMedia(keywords: String, country: String): List<NewsMedia>

    suspend fun getMediaOrNull(id: Int): NewsMedia?

    suspend fun insertOrUpdate(media: NewsMedia, followed: Boolean)

    /**
     * A plain, non-suspend function that takes the stored and the new NewsMedia and returns one
     * NewsMedia.
     */
    fun mergeMedia(oriMedia: NewsMedia, newMedia: NewsMedia): NewsMedia

}
