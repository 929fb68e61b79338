/*
 * Forwards each query string it receives, unchanged, to the fragment's submitReport.
 */
package app.home

class CityInputHandler(private val owner: CitySearchFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        owner.submitReport(query)
    }
}
