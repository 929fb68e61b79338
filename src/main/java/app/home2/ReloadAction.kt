/*
 * Reload callback that asks the fragment to enqueue a refresh with 0.
 */
package app.home2

internal class ReloadAction(private val fragment: LocalNewsFragment) : () -> Unit {

    override fun invoke() {
        fragment.enqueueRefresh(0)
    }
}
