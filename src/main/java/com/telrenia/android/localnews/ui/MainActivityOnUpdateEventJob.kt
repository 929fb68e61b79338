/*
 * After a one-second suspend, reports a "shown" event for whichever home fragment tag is current,
 * but only if the activity is not paused by then: the news tab reports itself, the local tab logs
 * a fixed event, and the Me tab does nothing.
 */
package com.telrenia.android.localnews.ui

import app.deeplink.UpEventUtils
import app.home.HomeFragment
import app.home.LocalHomeFragment
import app.home.MeFragment
import java.util.Objects
import kotlinx.coroutines.delay

internal suspend fun MainActivity.runUpdateEventJob() {
    val threadName = Thread.currentThread().name
    delay(1000L)
    if (!isPaused) {
        when (MainActivity.currentFragmentTag) {
            HomeFragment::class.java.name -> {
                newsFragment.reportTabShown()
            }

            LocalHomeFragment::class.java.name -> {
                // Throws NullPointerException when mainLocalFragment is null, so the local event
                // is only logged while that fragment exists.
                Objects.requireNonNull(mainLocalFragment)
                UpEventUtils.logEvent2("Home_Local_Show")
            }

            MeFragment::class.java.name -> {
            }
        }
    }

}
