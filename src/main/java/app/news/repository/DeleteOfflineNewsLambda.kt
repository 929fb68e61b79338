/*
 * Calls deleteExpired on the offline news DAO and then deleteOldNews on the news DAO, swallowing
 * any throwable.
 */
package app.news.repository

internal class DeleteOfflineNewsLambda(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            // If this throws, deleteOldNews is skipped, because both calls share one try block.
            repository.database.offlineNewsDao().deleteExpired()
            repository.database.newsDao().deleteOldNews()
        } catch (ignore: Throwable) {
        }
    }
}
