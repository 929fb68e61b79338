/*
 * Emits once per collect the value the view model's getDirSize returns for the temp_share_image
 * folder inside the application cache directory.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the size of the cached share images.
 */
class MeShareImageSize(private val viewModel: ThirdAuthViewModel) {
    suspend fun collect(collector: FlowCollector<Long>) {
        val dir: File = File(NewsApplication.context.cacheDir.absolutePath + File.separator + "temp_share_image")
        collector.emit(viewModel.getDirSize(dir))

    }

}
