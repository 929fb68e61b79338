/*
 * Constructs CleanCacheCoroutine with the view model's newsDb and the application on the IO
 * dispatcher, waits one second, then posts true to cleanCacheResult regardless of outcome.
 */
package app.home

import app.startup.CleanCacheCoroutine
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Job to clean cache.
class CleanCacheJob(private val viewModel: ThirdAuthViewModel) {
    suspend fun run() {
        val application = (NewsApplication.get() as NewsApplication).also {
            withContext(Dispatchers.IO) { CleanCacheCoroutine(viewModel.newsDb, it) }
        }
        delay(1000)
        val success = true
        viewModel.cleanCacheResult.postValue(success)
    }
}
