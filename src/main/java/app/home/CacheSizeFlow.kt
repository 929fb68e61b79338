/*
 * Emits one estimated cache size: the summed storage size of the bookmark DAO's news array, scaled
 * up by the news count over the array's length.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class CacheSizeFlow(private val viewModel: ThirdAuthViewModel) {
    // Estimates the cache size from the average size of the stored news.
    suspend operator fun invoke(collector: FlowCollector<Long>): Unit =
        viewModel.newsDb.getBookmarkDao().let { dao ->
            val all = dao.queryAllNewsArray()
            val allCount = dao.getNewsCount()
            var totalSize = 0
            all.forEach {
                totalSize += it.deduceStorageSize()
            }
            if (totalSize == 0 || all.isEmpty()) {
                collector.emit(0L)
            } else {
                // With 50 counted news, 10 in the array and 2000 summed, this emits 50 / 10 * 2000
                // = 10000.
                collector.emit((allCount / all.size.toFloat() * totalSize).toLong())
            }
        }
}
