/*
 * Callback for ForyouFirstPageNewsEvent that reads the activity's binding and otherwise takes no
 * action on the event.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent

class ForyouFirstPageNewsEventHandler(
    private val activity: MainActivity
) : Function1<ForyouFirstPageNewsEvent, Unit> {
    override fun invoke(it: ForyouFirstPageNewsEvent) {
        val view = activity.binding
    }
}
