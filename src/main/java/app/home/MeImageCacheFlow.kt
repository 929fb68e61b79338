package app.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Falls back to an image cache size of 0 when reading it fails.
 */
class MeImageCacheFlow {
    /**
     * The error is ignored, so any failure reports an empty cache.
     */
    suspend fun collect(collector: FlowCollector<Long>, e: Throwable?) {
        collector.emit(0L)
    }

}
