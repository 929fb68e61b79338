/*
 * Returns the same iterator on every call, so only one pass works.
 */
package seq

internal class IteratorSequence<Any>(private val iterator: Iterator<Any>) : Sequence<Any> {


    override fun iterator(): Iterator<Any> = iterator
}
