/*
 * Loads a remote image and sets it as the weather screen's background, center-cropped to the
 * view's size. run starts a Glide bitmap request with full disk caching. If the view has not been
 * laid out yet, the target waits for layout. It then draws into a view-sized bitmap and sets that
 * as a BitmapDrawable. Drawing errors are caught and logged.
 */
package weather.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.view.doOnNextLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class LoadBackgroundCoroutine(private val imageUrl: String, private val activity: WeatherDetailActivity) {

    fun run() {
        val requestBuilder = Glide.with(NewsApplication.application).asBitmap().load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        requestBuilder.into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // The view size is read when the bitmap arrives. Before layout this is 0, so
                    // drawing waits for the next layout of the view.
                    val viewWidth = activity.binding.weatherBackground.width
                    val viewHeight = activity.binding.weatherBackground.height
                    if (viewWidth == 0 || viewHeight == 0) {
                        // Calls the same handler again with the same bitmap after layout, so the
                        // size check runs a second time.
                        activity.binding.weatherBackground.doOnNextLayout { onResourceReady(resource, transition) }
                        return
                    }
                    val width = resource.width
                    val height = resource.height
                    var croppedBitmap: Bitmap? = null
                    // With a zero-sized source this block is skipped, and croppedBitmap stays null
                    // and is passed as is to BitmapDrawable.
                    if (width != 0 && height != 0) {
                        // Scale the bitmap so it covers the view, centered (center crop).
                        val scaleW: Float = viewWidth / width.toFloat()
                        val scaleH: Float = viewHeight / height.toFloat()
                        var scale = scaleW
                        // Choosing the larger factor makes both sides at least as large as the
                        // view. For example, a 1080x1920 view and a 1000x1000 bitmap give scaleW
                        // 1.08 and scaleH 1.92, so scale is 1.92.
                        if (scaleW < scaleH) {
                            scale = scaleH
                        }
                        val newWidth: Float = scale * width
                        val newHeight: Float = height * scale
                        // Negative offsets push the overflow off both edges equally. In the
                        // example newWidth is 1920, so newX is (1080 - 1920) / 2 = -420 and newY
                        // is 0.
                        val newX: Float = (viewWidth - newWidth) / 2
                        val newY: Float = (viewHeight - newHeight) / 2
                        val targetRect = RectF(newX, newY, newX + newWidth, newY + newHeight)
                        croppedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, resource.config ?: Bitmap.Config.ARGB_8888)
                        Canvas(croppedBitmap).drawBitmap(resource, null, targetRect, null)
                    }
                    activity.binding.weatherBackground.background = BitmapDrawable(activity.resources, croppedBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The bitmap is held only until the view is laid out, so nothing needs releasing.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
