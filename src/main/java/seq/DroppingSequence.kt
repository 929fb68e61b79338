package seq

/**
 * Drop can be overridden to fold repeated skips into a single sequence.
 */
internal interface DroppingSequence<out T> : Sequence<T> {

    /**
     * Returns a sequence that skips the first [n] elements of this sequence.
     */
    fun drop(n: Int): Sequence<T>
}
