/*
 * Calls clearAll and then deleteAll on the top news DAO; any throwable is swallowed silently.
 */
package app.news.repository

internal class ClearTopNewsLambda(private val repository: DbNewsRepository) {
    suspend operator fun invoke() {
        try {
            // A failure here skips deleteAll, because both calls share one try block.
            repository.database.topNewsDao().clearAll()
            repository.database.topNewsDao().deleteAll()
        } catch (ignore: Throwable) {
        }
    }
}
