package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import dialog.ReviewDialog

class PostUserContentEventHandler(
    private val activity: MainActivity
) : Function1<PostUserContentEvent, Unit> {
    override fun invoke(it: PostUserContentEvent) {
        // Tab 0 is handled as news. Any other value is handled as local, and the share dropdown is
        // closed first.
        if (it.getTab() == 0) {
            activity.binding.navView.post { activity.onNewsPosted(it) }
        } else {
            MainActivity.localDialogShown = true
            activity.shareDropdown?.dismiss()
            activity.binding.navView.post { activity.onLocalNewsPosted(it) }
        }
        // The review prompt is offered for both tabs.
        ReviewDialog.showIfNeeded(activity.supportFragmentManager, "Ugc")
    }
}
