package app.foryou

import app.deeplink.ViewUtils

class RetryOnNetworkAction(val fragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        // Not while a refresh runs: its first page starts the list again, and then asks for more.
        if (ViewUtils.isNetworkAvailable() && !fragment.isActive) {
            // The For You header is hidden before the next page is requested.
            fragment.adapter?.showForyouHeader = false
            fragment.viewModel.foryouNews(1)
        }
    }
}
