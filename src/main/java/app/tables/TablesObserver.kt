/*
 * Room invalidation observer for the given table names. It runs the callback on every invalidation
 * and ignores which tables changed.
 */
package app.tables

import androidx.room.InvalidationTracker
import java.util.concurrent.atomic.AtomicBoolean

internal class TablesObserver(vararg tables:String,private val callback: ()->Unit):
        InvalidationTracker.Observer(tables) {
    val invoked: AtomicBoolean = AtomicBoolean(false)
    override fun onInvalidated(tables: Set<String>) {
        callback()
    }
}
