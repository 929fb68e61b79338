/*
 * Wraps the fragment's requestRefresh as a no-argument function that callers can invoke.
 */
package app.foryou

class ForyouRefreshAction(
    private val fragment: ForYouFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestRefresh()
    }
}
