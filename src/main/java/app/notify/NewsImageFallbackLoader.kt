/*
 * Fallback for a News item. A non-null preloaded bitmap goes straight to the callback; otherwise
 * news.orgImgUrl is loaded at 94 by 64 dp through NotificationHelper.loadBitmap. That second
 * result is forwarded even when it is null, so null means both attempts gave nothing.
 */
package app.notify

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.News

/**
 * News 版本的图片加载补充回调，当预加载失败时自动加载补充。
 */
internal class NewsImageFallbackLoader(
    private val callback: (Bitmap?) -> Unit,
    private val news: News
) : (Bitmap?) -> Unit {
    private val widthDp = 94f
    private val heightDp = 64f

    override fun invoke(preloadBitmap: Bitmap?) {
        if (preloadBitmap != null) {
            callback(preloadBitmap)
        } else {
            NotificationHelper.loadBitmap(news.orgImgUrl, widthDp, heightDp) { loadBitmap ->
                if (loadBitmap != null) {
                    callback(loadBitmap)
                } else {
                    callback(null)
                }
            }
        }
    }
}
