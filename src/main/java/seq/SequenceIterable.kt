/*
 * Adapts a sequence to Iterable. Each iterator() call asks the sequence for a new iterator.
 */
package seq

internal class SequenceIterable<Any>(private val sequence: Sequence<Any>) : Iterable<Any> {

    override fun iterator(): Iterator<Any> = sequence.iterator()
}
