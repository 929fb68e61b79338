/*
 * Passes cityId to deleteByName and then calls deleteAll on the city news DAO, discarding any
 * throwable.
 */
package app.news.repository

internal class ClearCityNewsLambda(
    private val repository: DbNewsRepository,
    private val cityId: String
) {
    suspend operator fun invoke() {
        try {
            // If this call throws, the catch below swallows it and deleteAll never runs.
            repository.database.cityNewsDao().deleteByName(cityId)
            repository.database.cityNewsDao().deleteAll()
        } catch (ignore: Throwable) {
        }
    }
}
