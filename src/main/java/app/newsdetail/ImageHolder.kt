/*
 * Holds one detail image row's binding, its loaded bitmap and the state that ImageLoadTarget and
 * ImageClickHandler read and write.
 */
package app.newsdetail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import databinding.ItemNewsImageContentBinding as ItemImageBinding

class ImageHolder(
    var context: Context,
    val binding: ItemImageBinding,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private val STATE_READY = 1
    var imageIndex = 0
    var bitmap: Bitmap? = null
    var imageState = -1
    var timestamp: Long = -1
    var imageTag: String = ""
    var loaded = false
    var mImageUrl: String = ""
    var newsId = 0L
    var resetAction:() -> Unit = ::resetImage

    /**
     * Does its work only when the state is not already STATE_READY, so after the first call it
     * does nothing until imageState is changed elsewhere; it recycles a live bitmap and clears the
     * view.
     */
    fun resetImage() {
        if (imageState != STATE_READY) {
            imageState = STATE_READY
            if (bitmap != null && bitmap?.isRecycled == false) {
                bitmap.toString()
                bitmap?.recycle()
            }
            binding.newsImage.setImageBitmap(null)
        }
    }
}
