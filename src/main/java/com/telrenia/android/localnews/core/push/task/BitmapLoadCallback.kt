package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.FcmPush
import kotlin.jvm.internal.Ref
import app.notify.NotificationHelper
import qp.r_2

/**
 * Loads the push image once the first bitmap has arrived and passes both on.
 */
class BitmapLoadCallback(
    private val push: FcmPush,
    private val text: String,
    private val index: Int,
    private val flagRef: r_2,
    private val idsRef: Ref.ObjectRef<List<String>>,
    private val task: PushNotifyTask
) : (Bitmap?) -> Unit {

    /**
     * The first bitmap may be null and is forwarded unchanged, together with the image loaded from
     * push.imgUrl at size 180.0f.
     */
    override fun invoke(bitmap: Bitmap?) {
        NotificationHelper.loadBitmap(
            push.imgUrl, 180.0f, FcmPushImageCallback(bitmap, push, text, index, flagRef, idsRef, task)
        )
    }
}
