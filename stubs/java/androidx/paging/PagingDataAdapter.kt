// Stand-in for androidx.paging 3 (not served): PagingDataAdapter, a RecyclerView adapter that
// presents the lists of a PagingData (diffed with the given ItemCallback), asks for more pages
// as items near the end are bound, and reports load states and page updates to listeners.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    @Suppress("unused") private val workerDispatcher: CoroutineContext = Dispatchers.Default
) : RecyclerView.Adapter<VH>() {
    private val lock = Any()
    private var items: List<T> = emptyList()
    private var receiver: PagingReceiver = NoReceiver
    private var collectJob: Job? = null
    private val loadStateListeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val pagesUpdatedListeners = CopyOnWriteArrayList<() -> Unit>()
    private val loadStates = MutableStateFlow<CombinedLoadStates?>(null)

    val loadStateFlow: Flow<CombinedLoadStates> = loadStates.filterNotNull()

    /** Presents [pagingData] until a later call replaces it; that later call ends this one. */
    suspend fun submitData(pagingData: PagingData<T>) {
        coroutineScope {
            val job = launch(start = CoroutineStart.LAZY) {
                pagingData.snapshots.collect { snapshot ->
                    withContext(mainDispatcher) { present(pagingData.receiver, snapshot) }
                }
            }
            val previous = synchronized(lock) { collectJob.also { collectJob = job } }
            previous?.cancelAndJoin()
            job.start()
            job.join()
        }
    }

    protected fun getItem(position: Int): T? {
        receiver.accessHint(position, items.size)
        return items.getOrNull(position)
    }

    fun peek(index: Int): T? = items.getOrNull(index)

    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(0, 0, items)

    override fun getItemCount(): Int = items.size

    fun refresh() = receiver.refresh()

    fun retry() = receiver.retry()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        loadStates.value?.let(listener)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.remove(listener)
    }

    fun addOnPagesUpdatedListener(listener: () -> Unit) {
        pagesUpdatedListeners.add(listener)
    }

    fun removeOnPagesUpdatedListener(listener: () -> Unit) {
        pagesUpdatedListeners.remove(listener)
    }

    private fun present(from: PagingReceiver, snapshot: Snapshot<T>) {
        val newGeneration = from !== receiver
        receiver = from
        // A new generation keeps the old items on screen until its first page has loaded.
        val keepOld = newGeneration && snapshot.items.isEmpty() && snapshot.source.refresh is LoadState.Loading
        if (!keepOld && snapshot.items !== items) {
            val old = items
            val new = snapshot.items
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = new.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    diffCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    diffCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                    diffCallback.getChangePayload(old[oldItemPosition], new[newItemPosition])
            }, true)
            items = new
            result.dispatchUpdatesTo(this)
        }
        val source = snapshot.source
        val combined = CombinedLoadStates(source.refresh, source.prepend, source.append, source)
        if (combined != loadStates.value) {
            loadStates.value = combined
            loadStateListeners.forEach { it(combined) }
        }
        if (!keepOld) pagesUpdatedListeners.forEach { it() }
    }
}

/** The presented items at one moment, as PagingDataAdapter.snapshot() gives them. */
class ItemSnapshotList<T>(
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val items: List<T>
) : AbstractList<T?>() {
    override val size: Int get() = placeholdersBefore + items.size + placeholdersAfter
    override fun get(index: Int): T? = items.getOrNull(index - placeholdersBefore)
}
