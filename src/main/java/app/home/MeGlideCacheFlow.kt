package app.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Falls back to a Glide cache size of 0 when reading it fails.
 */
class MeGlideCacheFlow {
    /**
     * The error is ignored, so any failure reports an empty cache.
     */
    suspend fun collect(collector: FlowCollector<Long>, e: Throwable?) {
        collector.emit(0L)
    }

}
