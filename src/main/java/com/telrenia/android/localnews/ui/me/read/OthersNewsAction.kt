/*
 * Empty-state action for the read-news screen that logs a click, sends two event-bus events and
 * closes the activity it was given.
 */
package com.telrenia.android.localnews.ui.me.read

import app.deeplink.UpEventUtils
import eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent

class OthersNewsAction(private val activity: ReadNewsActivity) : () -> Unit {
    override fun invoke() {
        UpEventUtils.logEvent2("Me_Read_OthersNews_Click")
        val switchEvent = SwitchNavBottomEvent(0)
        EventBusHolder.get()?.let {
            it.channel(false).send(SwitchNavBottomEvent::class.java.name, switchEvent)
        }
        // The activity closes between the two events; each send is skipped silently when no event
        // bus is held.
        activity.finish()
        val moreEvent = MoreNewsEvent()
        EventBusHolder.get()?.let {
            it.channel(false).send(MoreNewsEvent::class.java.name, moreEvent)
        }

    }
}
