/*
 * Handles the result of the main image load for the viewer's current page. On success it stores
 * the bitmap in saveBitmap and refreshes the activity. On failure it retries once through
 * BackUpImageJob, but only when the page's model is a cover ImageBean with a non-empty url.
 * Otherwise it switches loading off, and it also shows a failure toast when the model is an
 * ImageBean without a usable url.
 */
package app.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.showToast

internal class ImageLoadTarget(private val viewerActivity: ImageViewerActivity) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable, transition: Transition<in Drawable>?
    ) {
        val bitmap: Bitmap = (resource as BitmapDrawable).bitmap
        viewerActivity.saveBitmap = bitmap
        viewerActivity.refresh()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }


    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A negative position leaves no page to look up, so loading just ends, with no toast.
        if (viewerActivity.mPagePosition < 0) {
            viewerActivity.setLoading(false)
            return
        }
        // If pagerAdapter is null, nothing further happens and the loading state is left as it is.
        viewerActivity.pagerAdapter?.let {
            val imageModel = it.imageModels[viewerActivity.mPagePosition]
            if (imageModel is ImageModel.ImageBean) {
                // A bean that is not a cover, or has a null url, yields an empty string, which the
                // isEmpty check below turns into the failure toast.
                val url = if (imageModel.isCover) imageModel.url ?: "" else ""
                if (TextUtils.isEmpty(url)) {
                    viewerActivity.getString(R.string.App_Download_Image_Fail)
                        .showToast()
                    viewerActivity.setLoading(false)
                    return
                }
                // Retry the download from the cover url
                viewerActivity.lifecycleScope.launch(Dispatchers.IO) {
                    BackUpImageJob(url, viewerActivity).run()
                }
            } else {
                // Models that are not an ImageBean have no fallback, so loading ends silently.
                viewerActivity.setLoading(false)
            }
        }
    }
}
