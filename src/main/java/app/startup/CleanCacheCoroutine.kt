/*
 * Clears stale data by running three jobs at once in the caller's scope: expired bookmark rows,
 * Glide's disk cache, and the temp_share_image folder in the cache directory, suspending until all
 * three finish.
 */
package app.startup

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// 清理缓存
internal suspend fun CoroutineScope.CleanCacheCoroutine(db: NewsDb, application: NewsApplication) = run {
    val dbClean = async {
        db.getBookmarkDao().deleteExpiredNews()
    }

    val imgCache = async {
        Glide.get(application).clearDiskCache()
    }

    val cacheDir = async {
        val directory = File(application.cacheDir.absolutePath + File.separator + "temp_share_image")
        directory.deleteRecursively()
    }
    // join only waits, while the await calls below also rethrow a job's exception.
    dbClean.join()
    imgCache.await()
    cacheDir.await()
}
