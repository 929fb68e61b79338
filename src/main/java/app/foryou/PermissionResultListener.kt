/*
 * Acts on a permission request result for the for-you fragment. A grant either opens location
 * settings or removes the payload's item from the given list. A denial refreshes the city
 * location.
 */
package app.foryou

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.settings.LocationActivity
import location.CityLocator
import com.hjq.permissions.OnPermissionCallback

class PermissionResultListener(
    private val forYouFragment: ForYouFragment,
    private val payload: Any?,
    private val newsList: MutableList<NewsModel>
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, shouldOpenSettings: Boolean) {
        if (shouldOpenSettings) {
            LocationActivity.start(forYouFragment.requireActivity(), 1)
        } else {
            forYouFragment.removeItem(payload, newsList)
        }
    }

    /**
     * Every denial refreshes the location, whichever permissions were refused and whether asking
     * again is blocked.
     */
    override fun onDenied(permissions: MutableList<String>, doesNotAskAgain: Boolean) {
        val activity = forYouFragment.requireActivity()
        CityLocator.refreshLocation(activity)
    }
}
