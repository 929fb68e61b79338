package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.fcm.FcmNotifyManager
import app.notify.NotificationHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.tencent.mmkv.MMKV

/**
 * The last step of showPush: with the push's images loaded (the wide one first, else the small
 * one), posts the notification, a news with commentors as a hot-comment notice. A posted push is
 * logged, stamps the last-show time that showPush throttles on, leaves the push cache and is
 * added to the stored count and news ids of the shown pushes; a failure is logged with its code.
 * Then the next queued push is shown, or with none left the push job is reported with the count
 * and the ids.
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
        var count = expectCount
        var ids = newsIds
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
            count = expectCount + 1
            ids = newsIds + listOf(listOfNotNull(push.newsId.toLongOrNull()))
            MmkvStore.putInt("key_fcm_push_count", count)
            MmkvStore.putArray("key_fcm_push_news_id_list", ids)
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
            task.startPushJob(count, ids)
        }
    }
}
