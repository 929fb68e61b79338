/*
 * Function object that passes each bitmap, null included, unchanged to the wrapped callback.
 */
package app.notify

import android.graphics.Bitmap

/**
 * 包装回调，直接转发结果。
 */
internal class BitmapForwardCallback(
    private val callback: (Bitmap?) -> Unit
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        callback(bitmap)
    }
}
