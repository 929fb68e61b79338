/*
 * A no-argument callback that opens LocationActivity from the for-you fragment's host activity.
 */
package app.foryou

import com.telrenia.android.localnews.ui.settings.LocationActivity

class OpenLocationSettingsAction(private val forYouFragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        LocationActivity.start(forYouFragment.requireActivity(), 1)
    }
}
