package app.task2

/**
 * Reads the event flags that callers hand to the event bus: bit 0 asks for sticky events,
 * bit 1 for dispatch on the main thread; any set bit enables the primary channel.
 */
object Logger {
    @JvmStatic fun isEnabled(flags: Int): Boolean = flags != 0

    @JvmStatic fun isSticky(flags: Int): Boolean = flags and 1 != 0

    @JvmStatic fun isMainDispatch(flags: Int): Boolean = flags and 2 != 0
}
