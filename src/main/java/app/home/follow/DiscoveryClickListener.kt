/*
 * Opens the discovery media screen with the follow fragment's activity when invoked as a view
 * click callback.
 */
package app.home.follow

import android.view.View
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity

internal class DiscoveryClickListener(private val fragment: FollowNewsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DiscoveryMediaActivity.start(fragment.activity)
    }
}
