/*
 * Adds two sizes; for example, 1500 and 500 give 2000.
 */
package app.home

class NewsCacheSizeSum(private val first: Long, private val second: Long) {
    fun invokeSuspend() = first + second
}
