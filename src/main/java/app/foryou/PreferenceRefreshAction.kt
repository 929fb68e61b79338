/*
 * Callback that asks the owning fragment to enqueue a refresh.
 */
package app.foryou

class PreferenceRefreshAction(private val owner: LatestNewsFragment) : () -> Unit {
    override fun invoke() {
        owner.enqueueRefresh()
    }
}
