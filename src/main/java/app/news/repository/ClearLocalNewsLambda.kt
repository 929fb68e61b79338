/*
 * Calls clearAll and then deleteAll on the local news DAO; any throwable is swallowed silently.
 */
package app.news.repository

internal class ClearLocalNewsLambda(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            // A failure here skips deleteAll, because both calls share one try block.
            repository.database.localNewsDao().clearAll()
            repository.database.localNewsDao().deleteAll()
        } catch (ignore: Throwable) {
        }
    }
}
