/*
 * Opens the location settings screen from the fragment's activity, passing 1 to its start call.
 */
package app.foryou

import com.telrenia.android.localnews.ui.settings.LocationActivity

class LatestNewsOpenLocationSettingsAction(private val homeFragment: LatestNewsFragment) : () -> Unit {
    override fun invoke() {
        LocationActivity.start(homeFragment.requireActivity(), 1)
    }
}
