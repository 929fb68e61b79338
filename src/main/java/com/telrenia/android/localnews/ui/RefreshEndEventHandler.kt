/*
 * When a refresh ends, resets the tab indicator for whichever of the home and local home fragments
 * is current; on any other tab the event is ignored.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import app.home.HomeFragment
import app.home.LocalHomeFragment

class RefreshEndEventHandler(
    private val activity: MainActivity
) : Function1<RefreshEndEvent, Unit> {
    override fun invoke(event: RefreshEndEvent) {
        // The home and local tabs each use their own reset method on the activity.
        if (MainActivity.currentFragmentTag == HomeFragment::class.java.name) {
            // 刷新结束
            activity.resetHomeTabIcon()
        } else if (MainActivity.currentFragmentTag == LocalHomeFragment::class.java.name) {
            activity.resetLocalTab()
        }
    }
}
