// Stand-in for androidx.paging 3 (not served): PagingDataAdapter, a RecyclerView adapter that
// presents the lists of a PagingData (diffed with the given ItemCallback), asks for more pages
// as items near the end are bound, and reports page updates to listeners.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main
) : RecyclerView.Adapter<VH>() {
    private val lock = Any()
    private var items: List<T> = emptyList()
    private var receiver: PagingReceiver = NoReceiver
    private var collectJob: Job? = null
    private val pagesUpdatedListeners = CopyOnWriteArrayList<() -> Unit>()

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

    override fun getItemCount(): Int = items.size

    fun addOnPagesUpdatedListener(listener: () -> Unit) {
        pagesUpdatedListeners.add(listener)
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
        if (!keepOld) pagesUpdatedListeners.forEach { it() }
    }
}
