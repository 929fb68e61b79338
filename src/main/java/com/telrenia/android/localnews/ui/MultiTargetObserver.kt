package com.telrenia.android.localnews.ui

import app.base.NoticeBadgeAction
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent

/** A new message count goes to both places that show it: the notice tab's badge and the Me tab's. */
class MultiTargetObserver(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        NoticeBadgeAction(activity).invoke(NoticeBadgeEvent(count ?: 0))
        activity.updateMeBadge()
    }
}
