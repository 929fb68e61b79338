/*
 * Lazily applies transformer as elements are read. hasNext never calls transformer, and each next
 * calls it exactly once.
 */
package seq

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class MappingSequence<T, out R>(private val source: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = source.iterator()
        override fun next(): R = transformer(iterator.next())

        override fun hasNext(): Boolean = iterator.hasNext()
    }
}
