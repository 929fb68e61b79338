// Stand-in for androidx.paging 3 (not served): PagingSource, its load parameters and results,
// and PagingState, the loaded pages handed to getRefreshKey.
package androidx.paging

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlike androidx.paging, this stub has no Prepend params, no Invalid load result and no
 * itemsBefore or itemsAfter on Page, and its PagingState lacks the library's closest-page and
 * closest-item lookups.
 */
abstract class PagingSource<Key : Any, Value : Any> {
    private val invalidFlag = AtomicBoolean(false)
    private val callbacks = CopyOnWriteArrayList<() -> Unit>()

    val invalid: Boolean get() = invalidFlag.get()

    fun invalidate() {
        if (invalidFlag.compareAndSet(false, true)) {
            callbacks.forEach { it() }
        }
    }

    internal fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        callbacks.add(onInvalidatedCallback)
        if (invalid) onInvalidatedCallback()
    }

    internal fun unregisterInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        callbacks.remove(onInvalidatedCallback)
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    sealed class LoadParams<Key : Any>(val loadSize: Int, val placeholdersEnabled: Boolean) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Append<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()

        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?
        ) : LoadResult<Key, Value>()
    }
}

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig
)
