package app.foryou

import app.deeplink.ViewUtils

class RetryOnNetworkAction(val fragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        if (ViewUtils.isNetworkAvailable()) {
            // The For You header is hidden before the next page is requested.
            fragment.adapter?.showForyouHeader = false
            fragment.viewModel.foryouNews(1)
        }
    }
}
