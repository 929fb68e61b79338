package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import app.deeplink.UpEventUtils
import app.fcm.FcmNotifyManager
import app.notify.NotificationHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.tencent.mmkv.MMKV

/**
 * The last step of showPush: with the push's images loaded (the wide one first, else the small
 * one), posts the notification, a news with commentors as a hot-comment notice. A posted push is
 * logged, stamps the last-show times that showPush throttles on and leaves the push cache; a
 * failure is logged with its code. Then the next queued push is shown, or with none left the
 * push job is reported with the expected count and the cached news ids.
 */
class FcmPushImageCallback(
    private val wideImage: Bitmap?,
    private val push: FcmPush,
    private val pushTypeName: String,
    private val window: Int,
    private val expectCount: Int,
    private val newsIds: List<Any?>,
    private val task: PushNotifyTask
) : (Bitmap?) -> Unit {

    override fun invoke(image: Bitmap?) {
        val context = NewsApplication.INSTANCE
        val newsImage = wideImage ?: image
        val code = if (push.commentatorList.isNotEmpty()) {
            NotificationHelper.showHotCommentNotification(context, push, newsImage, arrayListOf(), pushTypeName)
        } else {
            NotificationHelper.showNormalNotification(context, push, newsImage, pushTypeName)
        }
        if (code == 0) {
            UpEventUtils.logSubBehaviorEvent("Sum_FCMPush_Show", "PushID", push.pushId)
            val now = System.currentTimeMillis()
            val key = when (window) {
                3 -> "key_bright_push_last_show_time"
                4 -> "key_unlock_push_last_show_time"
                else -> "key_fcm_push_last_show_time"
            }
            try {
                MMKV.defaultMMKV().encode(key, now)
            } catch (e: Exception) {
                e.toString()
            }
            FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
        } else {
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_FcmPush_ShowFail", "Type", pushTypeName, "PushID", push.pushId, "Code", code.toString()
            )
        }
        task.isPushing = false
        val next = task.pendingPushQueue.poll()
        if (next != null) {
            task.showPush(next, next.screenStatus)
        } else {
            task.startPushJob(expectCount, newsIds)
        }
    }
}
