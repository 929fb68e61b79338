/*
 * Callback that loads data with argument 1, but only when ViewUtils reports no load block and the
 * fragment's loading flag is clear.
 */
package app.foryou

import app.deeplink.ViewUtils

class LoadOnStartAction(private val fragment: LocalNewsFragment) : Function0<Unit> {
    override fun invoke() {
        if (!ViewUtils.isLoadBlocked() && fragment.loadingFlag.get().not()) {
            fragment.viewModel.loadData(1)
        }
    }
}
