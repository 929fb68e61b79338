/*
 * No-argument callback that asks the fragment to request data with argument 0.
 */
package app.foryou


class ListResetAction(private val fragment: LocalNewsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestData(0)
    }
}
