/*
 * Adds a FlowBus extension that watches a lifecycle owner and, when it is destroyed, drops the
 * named event from eventMap if that event's flow has no subscribers.
 */
package com.common.android.flowbus.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import flowevent.FlowBus

import logconfig.LogConfig

// 宿主销毁时，没有订阅者的事件自动移除
fun FlowBus.beforeObserveEvent(owner: LifecycleOwner, eventName: String) {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                getEventFlow(eventName)?.let {
                    // Zero or fewer subscribers means no one still collects this event, so its
                    // entry can go; otherwise it stays.
                    if (it.subscriptionCount.value <= 0) {
                        LogConfig.logger?.log("auto remove observeEvent:$eventName")
                        eventMap.remove(eventName)
                    }
                }
            }
        }
    })
}
