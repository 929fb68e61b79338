/*
 * After user content is posted, queues the share popup for the tab it came from and shows a rate
 * dialog tagged Ugc.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import app.dialog.RateDialog

class PostUserContentEventHandler(
    private val activity: MainActivity
) : Function1<PostUserContentEvent, Unit> {
    override fun invoke(it: PostUserContentEvent) {
        // Tab 0 goes to the home handler; any other value counts as local, which first marks the
        // local dialog shown and dismisses an open share dropdown.
        if (it.tab == 0) {
            // Posting to the bottom bar defers the popup until after this handler returns.
            activity.binding.bottomBar.post { NewsToHomeHandler(activity).invoke(it.news) }
        } else {
            MainActivity.localDialogShown = true
            activity.shareDropdown?.dismiss()
            activity.binding.bottomBar.post { NewsToLocalHandler(activity).invoke(it.news) }
        }
        RateDialog().apply { from = "Ugc" }.show(activity.supportFragmentManager)
    }
}
