/*
 * Asks the news DAO for a paging source for newsId on each invocation.
 */
package app.news.repository

internal class NewsIdLambda(
    private val repository: DbNewsRepository,
    private val newsId: Int
) {
    operator fun invoke() = repository.database.newsDao().getNewsPagingSource(newsId)
}
