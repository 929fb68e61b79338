/*
 * Callback that keeps a preloaded bitmap when there is one. Otherwise it loads url at a fixed 94
 * by 64 dp through NotificationHelper.loadBitmap and forwards that result, which may be null.
 */
package app.notify

import android.graphics.Bitmap

internal class ImageFallbackLoader(
    private val callback: (Bitmap?) -> Unit,
    private val url: String
) : (Bitmap?) -> Unit {
    private val widthDp = 94f
    private val heightDp = 64f

    override fun invoke(preloadBitmap: Bitmap?) {
        if (preloadBitmap != null) {
            callback(preloadBitmap)
        } else {
            NotificationHelper.loadBitmap(url, widthDp, heightDp) { loadBitmap ->
                if (loadBitmap != null) {
                    callback(loadBitmap)
                } else {
                    callback(null)
                }
            }
        }
    }
}
