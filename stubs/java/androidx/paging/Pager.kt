// Stand-in for androidx.paging 3 (not served): Pager, which turns a PagingSource factory into a
// flow of PagingData. Each generation loads its first page, then further pages (append) as the
// presenter nears the end; an invalidated source starts a new generation. A failed load ends the
// generation's loading with an Error state.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        val refreshes = Channel<Unit>(Channel.CONFLATED)
        refreshes.trySend(Unit)
        var previous: Generation<Key, Value>? = null
        try {
            for (signal in refreshes) {
                val source = pagingSourceFactory()
                val key = previous?.refreshKey(source) ?: if (previous == null) initialKey else null
                previous?.close()
                val generation = Generation(this, config, source, key) { refreshes.trySend(Unit) }
                previous = generation
                send(PagingData(generation.state, generation))
                generation.start()
            }
        } finally {
            previous?.close()
        }
    }
}

internal class Generation<Key : Any, Value : Any>(
    private val scope: CoroutineScope,
    private val config: PagingConfig,
    private val source: PagingSource<Key, Value>,
    private val initialKey: Key?,
    private val onRefresh: () -> Unit
) : PagingReceiver {
    private val lock = Any()
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private var refreshState: LoadState = LoadState.Loading
    private var prependState: LoadState = LoadState.NotLoading(false)
    private var appendState: LoadState = LoadState.NotLoading(false)
    private var nextKey: Key? = null
    private var lastAnchor: Int? = null
    private var job: Job? = null
    private var closed = false
    private val invalidated: () -> Unit = { onRefresh() }

    val state = MutableStateFlow(Snapshot<Value>(emptyList(), states()))

    fun start() {
        source.registerInvalidatedCallback(invalidated)
        launchLoad { loadRefresh() }
    }

    fun close() {
        synchronized(lock) {
            closed = true
            job?.cancel()
        }
        source.unregisterInvalidatedCallback(invalidated)
        source.invalidate()
    }

    fun refreshKey(next: PagingSource<Key, Value>): Key? {
        val state = synchronized(lock) { PagingState(pages.toList(), lastAnchor, config) }
        return next.getRefreshKey(state)
    }

    /**
     * This stub starts only appends and never loads pages before the first one, so prependState
     * stays as the refresh left it, unlike Paging 3, which also prepends when prevKey is set and
     * the presenter nears the start.
     */
    override fun accessHint(index: Int, presentedCount: Int) {
        val load = synchronized(lock) {
            lastAnchor = index
            presentedCount - 1 - index < maxOf(config.prefetchDistance, 1) && nextKey != null &&
                refreshState is LoadState.NotLoading && appendState is LoadState.NotLoading
        }
        if (load) launchLoad { loadAppend() }
    }

    private fun launchLoad(block: suspend () -> Unit) {
        synchronized(lock) {
            if (closed || job?.isActive == true) return
            job = scope.launch { block() }
        }
    }

    private suspend fun loadRefresh() {
        synchronized(lock) { refreshState = LoadState.Loading }
        publish()
        val result = source.load(
            PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders)
        )
        when (result) {
            is PagingSource.LoadResult.Page -> synchronized(lock) {
                pages.add(result)
                nextKey = result.nextKey
                refreshState = LoadState.NotLoading(false)
                prependState = LoadState.NotLoading(result.prevKey == null)
                appendState = LoadState.NotLoading(result.nextKey == null)
            }
            is PagingSource.LoadResult.Error -> synchronized(lock) {
                refreshState = LoadState.Error(result.throwable)
            }
        }
        publish()
    }

    private suspend fun loadAppend() {
        val key = synchronized(lock) {
            val k = nextKey ?: return
            appendState = LoadState.Loading
            k
        }
        publish()
        val result = source.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))
        when (result) {
            is PagingSource.LoadResult.Page -> synchronized(lock) {
                // Pages are only added here: config.maxSize and a page's itemsBefore and
                // itemsAfter are never read, so no page is dropped and no placeholders appear,
                // unlike Paging 3, which drops distant pages above maxSize and presents
                // placeholders when they are enabled.
                pages.add(result)
                nextKey = result.nextKey
                appendState = LoadState.NotLoading(result.nextKey == null)
            }
            is PagingSource.LoadResult.Error -> synchronized(lock) {
                appendState = LoadState.Error(result.throwable)
            }
        }
        publish()
    }

    private fun states() = LoadStates(refreshState, prependState, appendState)

    private fun publish() {
        val snapshot = synchronized(lock) { Snapshot(pages.flatMap { it.data }, states()) }
        state.value = snapshot
    }
}
