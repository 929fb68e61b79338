/*
 * Measures the image disk cache folder under the app cache directory and emits its size to the
 * collector, using the view model's getDirSize.
 */
package app.home

import android.util.Log
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class GlideCacheSizeTask(private val cacheSink: FlowCollector<Long>, private val viewModel: ThirdAuthViewModel) {
    suspend fun invokeSuspend() {
        val path = NewsApplication.context.cacheDir
        // Same folder Glide uses for its default disk cache
        var diskCacheDirectory: File? = null
        if (path != null) {
            val cacheFolder = File(path, "image_manager_disk_cache")
            // The folder is created when missing. If it is not a directory and cannot be created,
            // nothing is measured.
            if (cacheFolder.isDirectory || cacheFolder.mkdirs()) {
                diskCacheDirectory = cacheFolder
            }
        } else if (Log.isLoggable("Glide", Log.ERROR)) {
            Log.e("Glide", "default disk cache dir is null")
        }

        // Emits 0 when the cache dir is null or the folder is unusable, so the collector gets
        // exactly one value on every path.
        if (diskCacheDirectory == null) {
            cacheSink.emit(0L)
        } else {
            cacheSink.emit(viewModel.getDirSize(diskCacheDirectory))
        }
    }
}
