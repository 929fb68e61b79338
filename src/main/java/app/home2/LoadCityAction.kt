package app.home2

import app.deeplink.ViewUtils

internal class LoadCityAction(private val fragment: LocalNewsFragment) : () -> Unit {

    override fun invoke() {
        // The city recommendation is requested only when the network is available.
        if (ViewUtils.isNetworkAvailable()) {
            fragment.viewModel.loadCityRecommend(fragment.cityId, fragment.cityName, 1)
        }
    }
}
