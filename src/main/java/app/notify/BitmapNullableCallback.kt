/*
 * Function object that hands a bitmap or null to the wrapped callback; both branches pass the same
 * value through.
 */
package app.notify

import android.graphics.Bitmap

/**
 * (Bitmap?) -> Unit 的实现类，使用类实现。
 */
internal class BitmapNullableCallback(
    private val callback: (Bitmap?) -> Unit
) : (Bitmap?) -> Unit {
    override fun invoke(preloadBitmap: Bitmap?) {
        if (preloadBitmap != null) {
            callback(preloadBitmap)
        } else {
            callback(null)
        }
    }
}
