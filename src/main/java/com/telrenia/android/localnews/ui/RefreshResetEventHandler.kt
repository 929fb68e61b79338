/*
 * On a refresh reset, updates the refresh icon with start true and finish 1 when the home or local
 * home fragment is current; other tabs leave the icon unchanged.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import app.home.HomeFragment
import app.home.LocalHomeFragment

class RefreshResetEventHandler(
    private val activity: MainActivity
) : Function1<RefreshResetEvent, Unit> {
    override fun invoke(it: RefreshResetEvent) {
        if (MainActivity.currentFragmentTag == HomeFragment::class.java.name || MainActivity.currentFragmentTag == LocalHomeFragment::class.java.name) {
            activity.updateRefreshIcon(start = true, finish = 1)
        }
    }
}
