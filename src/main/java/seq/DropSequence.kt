/*
 * A sequence that lazily skips the first count elements of source. Each iterator does the skipping
 * on its first hasNext or next call.
 */
package seq

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class DropSequence<T>(val source: Sequence<T>, val count: Int) : Sequence<T>, DroppingSequence<T>  {
    init {
        require(count >= 0,  { "count must be non-negative, but was $count." })
    }

    /**
     * Chained drops merge into one: dropping 2, then 3, gives one DropSequence over source with 5.
     * If the sum overflows to a negative value, this sequence is wrapped instead.
     */
    override fun drop(n: Int): Sequence<T> = (count + n).let { n1 ->
        if (n1 < 0) DropSequence(this, n) else DropSequence(source, n1)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        var left = count

        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }


        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
