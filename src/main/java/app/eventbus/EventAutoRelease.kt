package app.eventbus

import androidx.lifecycle.LifecycleOwner
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** Observes the event [name] while this owner lives; the observation ends with its lifecycle. */
fun <T : Any> LifecycleOwner.eventAutoRelease(name: String, ctx: CoroutineDispatcher, onEvent: (T) -> Unit): Job =
    EventBusHolder.instance.observeEvent(this, name, ctx, false, onEvent)
