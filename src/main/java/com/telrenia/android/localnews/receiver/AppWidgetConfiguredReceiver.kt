/*
 * Turns an app-widget-configured broadcast into an AddWidgetEvent posted on the shared event bus,
 * carrying the class name extra.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import eventbus.EventBusHolder

class AppWidgetConfiguredReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored.
        if (intent.action == actionName.value) {
            // A missing extra becomes an empty class name, and the event is still posted.
            val event = AddWidgetEvent(intent.getStringExtra(extraClassName) ?: "")
            EventBusHolder.instance.get()
                ?.bus(false)
                ?.post(
                    AddWidgetEvent::class.java.name,
                    event
                )
        }
    }


    companion object {

        /**
         * The action name is lazy, so the application context is read only when the first
         * broadcast is checked.
         */
        private val actionName = lazy {
            NewsApplication.appContext().packageName +
                    ".ACTION_APPWIDGET_CONFIGURED"
        }

        private const val extraClassName = "ex_class_name"

    }
}
