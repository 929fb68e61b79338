/*
 * Extends FlowBus with logging and lifecycle-bound collection. Posting goes through one of two
 * prebuilt Channel objects, which log and emit into the plain or sticky stream for eventName.
 * Observing resolves the same stream with flowOf and collects it in the owner's lifecycleScope,
 * casting each value to the observer's type. The many other names here and in the companion all
 * forward to channel, post or observeEvent. The typed helpers use the event's class name as the
 * stream name, so a poster and an observer meet only when both name and stickiness match.
 */
package eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.common.android.flowbus.bus.beforeObserveEvent
import flowevent.FlowBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logconfig.LogConfig

/**
 * The app's event bus: observers are bound to a lifecycle owner and receive the events posted
 * under a name (the event's class name) until the owner is destroyed.
 */
class EventBus : FlowBus() {

    /** Posts to the plain or the sticky streams. */
    class Channel(private val bus: FlowBus, private val isSticky: Boolean) {
        /**
         * Emits through FlowBus.postEvent, which creates the stream if needed. A plain event
         * posted while nobody collects is dropped, since its stream has no replay; a sticky one
         * stays as the stream's last value.
         */
        fun post(eventName: String, value: Any) {
            if (LogConfig.enabled) LogConfig.logger?.log("post event:$eventName")
            bus.postEvent(eventName, value, isSticky)
        }

        /**
         * These are other names for post, and each keeps this channel's stickiness.
         */
        fun put(eventName: String, value: Any) = post(eventName, value)
        fun send(eventName: String, value: Any) = post(eventName, value)
        fun emit(eventName: String, value: Any) = post(eventName, value)
        fun postEvent(eventName: String, value: Any) = post(eventName, value)
    }

    /**
     * Built once, so every channel call hands back one of these two instances.
     */
    private val plain = Channel(this, false)
    private val sticky = Channel(this, true)

    fun channel(isSticky: Boolean = false): Channel = if (isSticky) sticky else plain
    fun eventChannel(isSticky: Boolean = false) = channel(isSticky)
    fun sticky(isSticky: Boolean) = channel(isSticky)
    fun withSticky(isSticky: Boolean) = channel(isSticky)
    fun with(isSticky: Boolean) = channel(isSticky)
    fun events(isSticky: Boolean) = channel(isSticky)
    fun getStickyBus(isSticky: Boolean) = channel(isSticky)
    fun getEmitter(isSticky: Boolean) = channel(isSticky)
    fun emitter(isSticky: Boolean) = channel(isSticky)
    fun eventEmitter(isSticky: Boolean) = channel(isSticky)
    fun eventFlow(isSticky: Boolean) = channel(isSticky)
    fun eventFlows(isSticky: Boolean) = channel(isSticky)
    fun getChannel(isSticky: Boolean) = channel(isSticky)
    fun getEventBus(isSticky: Boolean) = channel(isSticky)
    fun getEventCore(isSticky: Boolean) = channel(isSticky)
    fun getEventFlow(isSticky: Boolean) = channel(isSticky)
    fun setSticky(isSticky: Boolean) = channel(isSticky)
    fun withTag(isSticky: Boolean) = channel(isSticky)
    fun bus(isSticky: Boolean) = channel(isSticky)
    fun getBus(isSticky: Boolean) = channel(isSticky)

    // The bus answers for the holders' accessors, so each form the callers use yields it.
    fun get(): EventBus = this
    val value: EventBus get() = this
    fun getEventBus(): EventBus = this
    fun obtainBus(): EventBus = this
    fun getBus(): EventBus = this
    fun bus(): EventBus = this

    /**
     * Returns the collecting Job; cancelling it stops delivery before the owner ends.
     */
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job {
        if (LogConfig.enabled) LogConfig.logger?.log("observe event:$eventName")
        beforeObserveEvent(owner, eventName)
        // The stream is resolved before launching, so it exists even if nothing was ever posted,
        // and a sticky stream replays its last event to this collector at once.
        val flow = flowOf(eventName, isSticky)
        return owner.lifecycleScope.launch(dispatcher) {
            flow.collect { value ->
                try {
                    // T is erased here, so this cast checks nothing. A value of the wrong type
                    // fails with ClassCastException inside onReceived's own cast, which the catch
                    // logs and skips so the collector keeps running. Any other ClassCastException
                    // thrown by onReceived is handled the same way.
                    @Suppress("UNCHECKED_CAST")
                    onReceived(value as T)
                } catch (e: ClassCastException) {
                    // This is logged whenever a logger is set, even when LogConfig.enabled is off.
                    LogConfig.logger?.log("event $eventName of another type: $e")
                }
            }
        }
    }

    // Forms for a lambda that takes the event untyped and casts it itself.
    @JvmName("observeEventAny")
    fun observeEvent(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher, isSticky: Boolean,
        onReceived: (Any) -> Unit
    ): Job = observeEvent<Any>(owner, eventName, dispatcher, isSticky, onReceived)

    /**
     * The JvmName keeps these forms apart from the generic ones, which erase to the same JVM
     * signature.
     */
    @JvmName("subscribeAny")
    fun subscribe(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher, isSticky: Boolean,
        onNext: (Any) -> Unit
    ): Job = observeEvent<Any>(owner, eventName, dispatcher, isSticky, onNext)

    @JvmName("registerAny")
    fun register(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher, isSticky: Boolean,
        onReceived: (Any) -> Unit
    ): Job = observeEvent<Any>(owner, eventName, dispatcher, isSticky, onReceived)

    @JvmName("observeAny")
    fun observe(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher, isSticky: Boolean,
        onReceived: (Any) -> Unit
    ): Job = observeEvent<Any>(owner, eventName, dispatcher, isSticky, onReceived)

    /**
     * The stream name is T's class name, as post uses by default. An event of class a.B posted
     * without a name reaches only observers of exactly a.B, not observers of its supertypes.
     */
    inline fun <reified T : Any> observeEvent(
        owner: LifecycleOwner,
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        isSticky: Boolean = false,
        noinline onReceived: (T) -> Unit
    ): Job = observeEvent(owner, T::class.java.name, dispatcher, isSticky, onReceived)

    fun <T : Any> subscribe(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher,
        isSticky: Boolean, onNext: (T) -> Unit
    ): Job = observeEvent(owner, eventName, dispatcher, isSticky, onNext)

    fun <T : Any> observe(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher,
        isSticky: Boolean, onReceived: (T) -> Unit
    ): Job = observeEvent(owner, eventName, dispatcher, isSticky, onReceived)

    fun <T : Any> register(
        owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher,
        isSticky: Boolean, onReceived: (T) -> Unit
    ): Job = observeEvent(owner, eventName, dispatcher, isSticky, onReceived)

    companion object {
        @JvmStatic
        fun getInstance(): EventBus = EventBusHolder.instance

        // A custom name must equal the observer's stream name, or the two never meet.
        fun post(event: Any, name: String = event.javaClass.name, isSticky: Boolean = false) {
            EventBusHolder.instance.channel(isSticky).post(name, event)
        }

        inline fun <reified T : Any> observe(
            owner: LifecycleOwner,
            dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
            isSticky: Boolean = false,
            noinline onReceived: (T) -> Unit
        ): Job = EventBusHolder.instance.observeEvent(owner, T::class.java.name, dispatcher, isSticky, onReceived)
    }
}

typealias EventBusCore = EventBus
