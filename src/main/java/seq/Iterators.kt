package seq

/**
 * Wraps this iterator into a sequence that may be iterated only once.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal fun <T> Iterator<T>.asSequence(): Sequence<T> {
    // The iterator is shared rather than copied, so the result can be traversed once.
    val sequence: Sequence<T> = IteratorSequence(this)
    return sequence.constrainOnce()
}
