/*
 * Turns a broadcast carrying the close-push action into a ClosePushActivityEvent built from the
 * intent's name and appId extras. It posts that event on the shared event bus, keyed by the event
 * class's name.
 */
package com.telrenia.android.localnews.ui.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.core.eventbus.ClosePushActivityEvent
import eventbus.EventBusHolder

class ClosePushActivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with no action are dropped before any extras are read. Either extra may be
        // null and is passed on unchanged.
        val action = intent.action ?: return
        val name = intent.getStringExtra("name")
        val appId = intent.getStringExtra("appId")
        if (action == "com.news.base.push.close") {
            val event = ClosePushActivityEvent(name, appId)
            val eventBus = EventBusHolder.getInstance()
            eventBus.getBus(false).postEvent(
                ClosePushActivityEvent::class.java.name,
                event
            )
        }
    }
}
