/*
 * Holds one EventBus, created when the object is first used. Every field and function returns that
 * same instance, so posts and observations made through any of them share one set of streams.
 */
package eventbus

/** The one application-wide [EventBus], under each name its callers reach it by. */
object EventBusHolder {
    @JvmField
    val instance = EventBus()

    @JvmField
    val bus = instance

    @JvmField
    val provider = instance

    @JvmField
    val busProvider = instance

    @JvmField
    val busLazy = instance

    @JvmStatic
    fun get(): EventBus = instance

    @JvmStatic
    fun getInstance(): EventBus = instance

    @JvmStatic
    fun instanceOrNull(): EventBus = instance

    @JvmStatic
    fun getBus(): EventBus = instance

    @JvmStatic
    fun bus(): EventBus = instance

    @JvmStatic
    fun getEventBus(): EventBus = instance

    @JvmStatic
    fun eventbus(): EventBus = instance
}

typealias EventBusProvider = EventBusHolder
