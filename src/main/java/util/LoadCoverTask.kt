package util

import android.graphics.Bitmap
import android.widget.ImageView
import app.startup.ImageLoader
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the cover of the news shown on a detail page into its view and keeps the bitmap for the
 * image viewer under "<context>_0", so opening the cover needs no second download.
 */
class LoadCoverTask(
    private val view: ImageView,
    private val news: News,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val url = news.cover
        if (url.isBlank()) return
        val bitmap: Bitmap = try {
            ImageLoader.with(view.context.applicationContext).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            return
        }
        withContext(Dispatchers.Main) {
            view.setImageBitmap(bitmap)
            ImageViewerActivity.show("${view.context}_0", bitmap)
        }
    }
}
