package flowevent

import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Event streams keyed by event name (the event class name): plain events reach the collectors
 * present when they are posted; sticky events also keep the last one for later collectors.
 */
open class FlowBus {
    val eventMap = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    val stickyEventMap = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    fun getEventFlow(eventName: String): MutableSharedFlow<Any>? = eventMap[eventName]

    fun flowOf(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> {
        val map = if (isSticky) stickyEventMap else eventMap
        return map.getOrPut(eventName) {
            MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    fun postEvent(eventName: String, value: Any, isSticky: Boolean) {
        flowOf(eventName, isSticky).tryEmit(value)
    }
}
