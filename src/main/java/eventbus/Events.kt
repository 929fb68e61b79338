package eventbus

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Observes the events of type [T] on the application's bus while this owner lives. */
inline fun <reified T : Any> LifecycleOwner.observeEvent(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job = EventBusHolder.instance.observeEvent(this, T::class.java.name, dispatcher, isSticky, onReceived)

@JvmName("observeEventOf")
inline fun <reified T : Any> observeEvent(
    owner: LifecycleOwner,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job = EventBusHolder.instance.observeEvent(owner, T::class.java.name, dispatcher, isSticky, onReceived)

/** Posts [event] on the application's bus under its class name. */
fun postEvent(event: Any, isSticky: Boolean = false) {
    EventBusHolder.instance.channel(isSticky).post(event.javaClass.name, event)
}

/** Posts this event on the application's bus under its class name. */
fun Any.post(isSticky: Boolean = false) = postEvent(this, isSticky)
