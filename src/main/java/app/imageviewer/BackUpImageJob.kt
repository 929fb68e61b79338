/*
 * Retries loading an image from a given url through ImageLoader, caching it on disk with
 * DiskCacheStrategy.ALL, and reports the outcome back to ImageViewerActivity. When the load
 * succeeds, the nested target takes the bitmap from the drawable, stores it in the activity's
 * saveBitmap and calls refresh. When it fails, the target launches a coroutine on Dispatchers.IO
 * in the activity's lifecycleScope. That coroutine switches to the main thread, where a failure
 * toast is shown and loading is switched off.
 */
package app.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import app.startup.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.deeplink.showToast

internal class BackUpImageJob(private val url: String, private val viewerActivity: ImageViewerActivity) {
    /**
     * This only starts the request; the result arrives later through the BackUpImageTarget
     * callbacks rather than as a return value.
     */
    suspend fun run() {
        ImageLoader.get(NewsApplication.appHelper.getApplication()).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(BackUpImageTarget(
                viewerActivity
            ))
    }
    class BackUpImageTarget(private val viewerActivity: ImageViewerActivity) : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable, transition: Transition<in Drawable>?
        ) {
            val bitmap: Bitmap = (resource as BitmapDrawable).bitmap
            viewerActivity.saveBitmap = bitmap
            viewerActivity.refresh()
        }

        /**
         * The target keeps no reference of its own to the resource, so there is nothing to release
         * when the load is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }


        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Because it runs in the activity's lifecycleScope, this failure handling is cancelled
            // if the activity is destroyed first.
            viewerActivity.lifecycleScope.launch(Dispatchers.IO) {
                BackUpLoadFailedJob(viewerActivity).run()
            }
        }

        class BackUpLoadFailedJob(private val viewerActivity: ImageViewerActivity) {
            suspend fun run() {
                // The toast and setLoading change UI state, so they run on the main thread.
                withContext(Dispatchers.Main) {
                    BackUpFailToastJob(viewerActivity).run()
                }
            }
            class BackUpFailToastJob(private val viewerActivity: ImageViewerActivity) {
                suspend fun run() {
                    viewerActivity.getString(R.string.App_Download_Image_Fail)
                        .showToast()
                    viewerActivity.setLoading(false)
                }
            }
        }
    }
}
