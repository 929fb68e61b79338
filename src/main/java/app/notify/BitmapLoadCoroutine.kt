/*
 * Builds a Glide bitmap request from the shared NotificationHelper.requestManager, then sets a
 * loading placeholder, a center crop and optional rounded corners. The request goes to a
 * BitmapTarget, which later calls onLoaded with the bitmap, or with null if loading fails.
 */
package app.notify

import android.graphics.Bitmap
import app.deeplink.dpToPx
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.br.R

/**
 * 协程版本的图片加载，使用 Glide
 *
 * @param widthDp 宽度（dp）
 * @param heightDp 高度（dp）
 * @param url 图片 URL
 * @param roundedCornerDp 圆角半径（dp），0 表示不使用圆角
 * @param onLoaded 加载完成回调，返回 Bitmap 或 null
 */
internal fun loadBitmapAsync(
    widthDp: Float,
    heightDp: Float,
    url: String?,
    roundedCornerDp: Float,
    onLoaded: (Bitmap?) -> Unit
) {
    // Only a widthDp of exactly 0 skips override, which leaves sizing to the target; heightDp is
    // then ignored. Any other width converts both dp values with dpToPx and truncates them with
    // toInt.
    val requestBuilder = if (widthDp == 0f) {
        NotificationHelper.requestManager.asBitmap()
    } else {
        NotificationHelper.requestManager.asBitmap().override(widthDp.dpToPx().toInt(), heightDp.dpToPx().toInt())
    }
    var requestOptions = requestBuilder
        .load(url)
        .placeholder(R.drawable.resident_notification_news_loading)
        .error(R.drawable.resident_notification_news_loading)

    // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bounds. A
    // radius of 0 or below gives a plain crop.
    requestOptions = if (roundedCornerDp > 0) {
        requestOptions.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(roundedCornerDp.dpToPx().toInt())))
    } else {
        requestOptions.apply(RequestOptions().transform(CenterCrop()))
    }

    requestOptions.into(BitmapTarget(onLoaded))
}
