// Stand-in for androidx.paging 3 (not served): PagingData, a stream of loaded lists with their
// load states, and its operators map, insertHeaderItem and cachedIn.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/** One presented state: the items loaded so far and the source's load states. */
internal class Snapshot<T>(val items: List<T>, val source: LoadStates)

/** What a presenter sends back to the loader: which item it shows. */
internal fun interface PagingReceiver {
    fun accessHint(index: Int, presentedCount: Int)
}

internal val NoReceiver = PagingReceiver { _, _ -> }

class PagingData<T : Any> internal constructor(
    internal val snapshots: Flow<Snapshot<T>>,
    internal val receiver: PagingReceiver
) {
    companion object {
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = from(emptyList())

        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> =
            PagingData(MutableStateFlow(Snapshot(data.toList(), LoadStates.COMPLETE)), NoReceiver)
    }
}

fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData(snapshots.map { s -> Snapshot(s.items.map { transform(it) }, s.source) }, receiver)

/** The header shows once the list's start is reached, as with TerminalSeparatorType.FULLY_COMPLETE. */
fun <T : Any> PagingData<T>.insertHeaderItem(item: T): PagingData<T> =
    PagingData(snapshots.map { s ->
        if (s.source.prepend.endOfPaginationReached) Snapshot(listOf(item) + s.items, s.source) else s
    }, receiver)

/** Shares the latest PagingData with every collector for as long as [scope] lives. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
