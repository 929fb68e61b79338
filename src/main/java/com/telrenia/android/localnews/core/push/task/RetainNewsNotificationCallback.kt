/*
 * Builds and posts the retain-news notification for one News item once its image bitmap, which may
 * be null, has been loaded. It first trims excess notices. It then builds up to three RemoteViews
 * from the same title, content and comment text, and picks the collapsed, heads-up and expanded
 * views by SDK level. It takes the mute setting from UserCenter or the stored auth model, creates
 * the channel and posts under a fixed id. Failures while building or posting are caught, and the
 * show events are logged afterwards in either case.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import format.DateFormatter
import app.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import json.JsonConverter
import app.notify.NotificationHelper
import app.notify.PendingIntentFactory
import app.fcm.FcmNotifyManager
import app.deeplink.DeviceUtils
import app.deeplink.NotificationChannels
import app.deeplink.ThemeColors
import app.deeplink.UpEventUtils

class RetainNewsNotificationCallback(private val news: News) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        FcmNotifyManager.cancelExcessNotices()
        val context = NewsApplication.INSTANCE.applicationContext
        try {
            // At 10 or more comments the formatted total is shown; for example 9 comments shows
            // the App_Comment_Add text instead.
            val hasComment = news.commentCount >= 10
            val id = 10004
            // Chooses the layout for normalExpandView: the retain layout on Android 10 and later
            // when the device is not Xiaomi or Redmi, and the 64 layout otherwise.
            val normalBigId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) R.layout.layout_retain_news_notification_big
                else R.layout.layout_normal_notification_a_64
            val title = news.title
            val summary = news.content
            val commentCount =
                if (hasComment) context.getString(R.string.App_Comment_Total, DateFormatter.formatCount(news.commentCount)) else
                    context.getString(R.string.App_Comment_Add)
            val shareBtn = context.getString(R.string.App_Share1)
            val normalCollapsedView = RemoteViews(context.packageName, R.layout.layout_retain_news_notification_big).apply {
                setTextViewText(R.id.tv_title, title)
                // With a null bitmap the layout keeps its own image instead of failing.
                if (bitmap != null) {
                    setImageViewBitmap(R.id.iv_news, bitmap)
                }
                setTextViewText(R.id.tv_content, summary)
                NotificationHelper.setVideoOrVoiceIcon(this, news)
                setTextViewText(R.id.btn_comment_count,  commentCount)
                setTextViewText(R.id.btn_share, shareBtn)
                // The comment button and the content intent use the same request codes and the
                // "Retain" source, while share uses its own retain intent.
                setOnClickPendingIntent(
                    R.id.btn_comment_count, PendingIntentFactory.newsPendingIntent(
                        context, 10004, 30017, news, "Retain"
                    )
                )
                setOnClickPendingIntent(
                    R.id.btn_share, PendingIntentFactory.newsRetainPendingIntent(
                        context, news
                    )
                )
            }
            val normalExpandView = RemoteViews(context.packageName, normalBigId).apply {
                setTextViewText(R.id.tv_title, title)
                if (bitmap != null) {
                    setImageViewBitmap(R.id.iv_news, bitmap)
                }
                setTextViewText(R.id.tv_content, summary)
                NotificationHelper.setVideoOrVoiceIcon(this, news)
                setTextViewText(R.id.btn_comment_count,  commentCount)
                setTextViewText(R.id.btn_share, shareBtn)
                setOnClickPendingIntent(
                    R.id.btn_comment_count, PendingIntentFactory.newsPendingIntent(
                        context, 10004, 30017, news, "Retain"
                    )
                )
                setOnClickPendingIntent(
                    R.id.btn_share, PendingIntentFactory.newsRetainPendingIntent(
                        context, news
                    )
                )
            }
            var normalCollapsed64View: RemoteViews? = null
            // The compact 48 view is built only on Android 12 and later, and only then used for
            // the heads-up and collapsed content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                normalCollapsed64View = RemoteViews(
                    context.packageName, R.layout.layout_normal_notification_a_48,
                ).apply {
                    setTextViewText(R.id.tv_title, title)
                    if (bitmap != null) {
                        setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    setTextViewText(R.id.tv_content, summary)
                    NotificationHelper.setVideoOrVoiceIcon(this, news)
                }
            }
            // Tinting sets the title color on both larger views and the content color on the
            // collapsed view only.
            if (ThemeColors.shouldTintText()) {
                normalExpandView.setTextColor(R.id.tv_title, ThemeColors.of(context).titleColor);
                normalCollapsedView.setTextColor(R.id.tv_title, ThemeColors.of(context).titleColor);
                normalCollapsedView.setTextColor(R.id.tv_content, ThemeColors.of(context).contentColor);
            }
            val cachedUser = UserCenter.user
            // The in-memory user is preferred; otherwise the stored auth model is parsed and its
            // user is saved to UserCenter, so later calls skip MMKV. A read or parse failure
            // leaves the user null.
            val userInfo: User? = if (cachedUser != null) {
                UserCenter.user
            } else {
                val model: AuthModel? = try {
                    val jsonStr = try {
                        MMKV.defaultMMKV()?.decodeString("key_auth_model").orEmpty()
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    JsonConverter.gson().fromJson(jsonStr, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                UserCenter.user = model?.user
                UserCenter.user
            }
            // The channel is created before the builder refers to its id, and mute defaults to
            // false when no user is known.
            NotificationChannels.createChannel(
                context, "retain_news_notification", "RETAIN NEWS Notification", importance = NotificationManager.IMPORTANCE_HIGH, mute = userInfo?.isMute ?: false
            )
            val builder = NotificationCompat.Builder(
                context, "retain_news_notification"
            ).apply {
                setPriority(NotificationCompat.PRIORITY_MAX)
                setSmallIcon(R.drawable.ic_notice)
                setColor(context.getColor(R.color.c5))
                // During DND time the notification is still posted, only without sound.
                if (NotificationChannels.isInDndTime()) {
                    setSilent(true)
                }
                // The group key includes the current millisecond, so it differs from the keys of
                // other pushes posted at other times.
                setGroup("push_${System.currentTimeMillis()}")
                // On Android 12 and later the 48 view is both heads-up and collapsed content; on
                // earlier versions normalExpandView is the collapsed content. In both cases
                // normalCollapsedView is the expanded view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && normalCollapsed64View != null) {
                    setCustomHeadsUpContentView(normalCollapsed64View)
                    setCustomContentView(normalCollapsed64View)
                    setCustomBigContentView(normalCollapsedView)
                } else {
                    setCustomContentView(normalExpandView)
                    setCustomBigContentView(normalCollapsedView)
                }
                setContentTitle(news.title)
                setContentIntent(
                    PendingIntentFactory.newsIntent(
                        context, 10004, 30017, 0, news, "Retain"
                    )
                )
                val intent = PendingIntentFactory.actionBroadcast(context, 10004)
                setDeleteIntent(intent)
            }
            val notification = builder.build()
            // The fixed id 10004 means each new retain notification replaces the previous one;
            // notify is called on the result of cancelNotification for that id.
            NotificationHelper.cancelNotification(id).notify(id, notification)
        } catch (e: Throwable) {
            e.toString()
        }
        // These calls sit outside the try, so they run whether or not posting succeeded.
        UpEventUtils.logEvent("Sum_LocalPush_Show", "Function", "Retain")
        NewsletterEvent.onShowEvent(news.newsId, news.resId, "normal_push2")
    }

}
