/*
 * Applies a follow flag to one media by updating its media info and the news priority; when
 * followed is 0 it first deletes the follow entry.
 */
package app.news.repository

internal class FollowMediaLambda(
    private val mediaId: Int,
    private val followed: Int,
    private val repository: DbNewsRepository
) {
    suspend operator fun invoke() {
        try {
            // Only the value 0 removes the follow row; any other value leaves it in place.
            if (followed == 0) {
                repository.database.followNewsDao().deleteFollow(mediaId)
            }
            repository.database.newsMediaDao()
                .updateMediaInfo(mediaId, followed, "" + System.currentTimeMillis())
            repository.database.newsDao().updateNewsPriority(mediaId, followed)
        } catch (ignore: Throwable) {
        }
    }
}
