package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.FcmPush
import app.notify.NotificationHelper

/**
 * Loads the push image once the first bitmap has arrived and passes both on.
 */
class BitmapLoadCallback(
    private val push: FcmPush,
    private val text: String,
    private val index: Int,
    private val expectCount: Int,
    private val newsIds: List<Any?>,
    private val task: PushNotifyTask
) : (Bitmap?) -> Unit {

    /**
     * The first bitmap may be null and is forwarded unchanged, together with the image loaded from
     * push.imgUrl at size 180.0f.
     */
    override fun invoke(bitmap: Bitmap?) {
        NotificationHelper.loadAvatarBitmap(
            push.imgUrl, 180.0f, FcmPushImageCallback(bitmap, push, text, index, expectCount, newsIds, task)
        )
    }
}
