/*
 * Turns a News item and its loaded image into a high-priority, ongoing custom notification with id
 * 40001. Constructing a builder registers it in ImageLoadCallback.pending, and the image loader
 * later invokes it. It checks that it is still the registered builder, then builds RemoteViews
 * variants chosen by API level. It takes the channel's mute flag from the current or stored user,
 * posts the notification and logs show events.
 */
package app.push3

import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.deeplink.DeviceUtils
import app.deeplink.NotificationChannels
import app.deeplink.NotificationColorUtils
import app.deeplink.UpEventUtils
import json.JsonConverter
import app.notify.ImageLoadCallback
import app.notify.NotificationHelper
import app.notify.PendingIntentFactory
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.br.R.id
import com.telrenia.android.localnews.br.R.layout
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.tencent.mmkv.MMKV
import java.util.regex.Pattern
import app.api.UserCenter

/**
 * Builds and posts the deep-link notification once the image has loaded; without an image, or
 * once the news was opened in the app, nothing is shown.
 */
class DeepLinkNotificationBuilder(
    private val news: News,
) : (Bitmap?) -> Unit {
    /**
     * Registration replaces any earlier builder, so only the most recently constructed one can
     * post. An older one whose image arrives late returns early in invoke.
     */
    init {
        ImageLoadCallback.pending = this
    }

    override fun invoke(image: Bitmap?) {
        // The news was opened in the app while its image loaded (ImageLoadCallback.clear).
        if (ImageLoadCallback.pending !== this) return
        // 没有原图地址时不展示通知
        val bitmap = if (news.orgImgUrl.isEmpty()) null else image
        bitmap?.let {
            val content = news.content
            // Line breaks are stripped from the text: "a\nb" becomes "ab". With no break, the
            // matcher branch yields "", which falls back to the original. Text made only of
            // breaks, such as "\n", also falls back to itself. Null or empty content gives "".
            val content2 = if (!content.isNullOrEmpty()) {
                
                val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                if (matcher.find()) {
                    matcher.replaceAll("")
                } else {
                    ""
                }.takeIf{it.isNotEmpty()} ?: content
            } else {
                ""
            }
            var remoteViews: RemoteViews
            var remoteViews5: RemoteViews?
            var remoteViews6: RemoteViews? = null
            var remoteViews2: RemoteViews? = null
            val context = NewsApplication.INSTANCE.applicationContext
            // On API 29 and up the collapsed fallback view uses the 200 layout, unless DeviceUtils
            // flags the device; flagged devices and older releases get the 64 layout.
            val deepLinkLayoutId = 
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) {
                    layout.layout_normal_notification_deeplink_200
                } else {
                    layout.layout_normal_notification_a_64
                }
            // The expanded fallback view always uses the 200 layout, whatever deepLinkLayoutId is.
            remoteViews = RemoteViews(
                context.packageName,
                layout.layout_normal_notification_deeplink_200
            )
            remoteViews.setTextViewText(id.tv_title, news.title)
            remoteViews.setTextViewText(id.tv_content, content2)
            remoteViews.setImageViewBitmap(id.iv_news, it)
            NotificationHelper.setVideoOrVoiceIcon(remoteViews, news)
            if (Build.VERSION.SDK_INT >= 31) {
                remoteViews5 = RemoteViews(
                    context.packageName,
                    layout.layout_normal_notification_12_big
                )
                remoteViews5.setTextViewText(id.tv_title, news.title)
                remoteViews5.setTextViewText(id.tv_content, content2)
                remoteViews5.setImageViewBitmap(id.iv_news, it)
                NotificationHelper.setVideoOrVoiceIcon(remoteViews5, news)
            } else {
                remoteViews5 = null
            }
            remoteViews2 = RemoteViews(
                context.packageName,
                deepLinkLayoutId
            )
            remoteViews2.setTextViewText(id.tv_title, news.title)
            remoteViews2.setTextViewText(id.tv_content, content2)
            remoteViews2.setImageViewBitmap(id.iv_news, it)
            NotificationHelper.setVideoOrVoiceIcon(remoteViews2, news)
            if (Build.VERSION.SDK_INT >= 31) {
                // The 48 layout gets the title and image but no content text. remoteViews6 is
                // non-null only on API 31 and up.
                remoteViews6 = RemoteViews(
                    context.packageName,
                    layout.layout_normal_notification_a_48
                )
                remoteViews6.setTextViewText(id.tv_title, news.title)
                remoteViews6.setImageViewBitmap(id.iv_news, it)
                NotificationHelper.setVideoOrVoiceIcon(remoteViews6, news)
            }
            // Only the collapsed fallback view gets the adjusted title and content colours.
            if (NotificationColorUtils.shouldApplyTextColor()) {
                remoteViews2.setTextColor(id.tv_title,NotificationColorUtils.getColors(context).titleColor)
                remoteViews2.setTextColor(id.tv_content,NotificationColorUtils.getColors(context).contentColor)
            }

            //读取用户的静音设置
            var user = UserCenter.user
            // When no user is in memory, the saved AuthModel JSON is decoded. A missing key or any
            // exception yields null, which is still written back, so a later call tries the lookup
            // again.
            if (user == null) {
                user = try {
                    var auth: AuthModel? = null
                    val authStr=MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (authStr != null) {
                        auth = JsonConverter.getInstance().fromJson(authStr, AuthModel::class.java) as AuthModel?
                    }
                    auth?.user
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                UserCenter.user = user
            }
            val channelId = "deep_link_news_push"

            // The channel's mute setting follows the user's isMute flag; with no known user, the
            // channel is not muted.
            NotificationChannels.createChannel(
                context,
                channelId, "deepLink Notification",
                NotificationManager.IMPORTANCE_HIGH,
                user?.isMute ?: false
            )

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setSmallIcon(R.drawable.ic_notice)

            builder.setColor(context.getColor(R.color.c5))

            if (NotificationChannels.isInDndTime()){
                builder.setSilent(true)
            }
            // A group name built from the current time gives each post its own group, so it is not
            // bundled with other notifications.
            builder.setGroup(
                "push_" + System.currentTimeMillis())
            // On API 31 and up, the 48 layout serves as the heads-up and collapsed view and the
            // 12_big layout as the expanded one. Below that, the deepLinkLayoutId view is
            // collapsed and the 200 view expanded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViews6 != null) {
                builder.setCustomHeadsUpContentView(remoteViews6)
                builder.setCustomContentView(remoteViews6)
                builder.setCustomBigContentView(remoteViews5)
            } else {
                builder.setCustomContentView(remoteViews2)
                builder.setCustomBigContentView(remoteViews)
            }
            builder.setContentTitle(news.title)
            builder.setContentText(news.title)
            val intent = PendingIntentFactory.newsIntent(context, 40001, 30011, 0, news, "DeepLink")
            val intentDelete = PendingIntentFactory.actionBroadcast(context, 40001)
            builder.setContentIntent(intent)
            builder.setDeleteIntent(intentDelete)
            //常驻通知，用户不可滑动清除
            builder.setOngoing(true)
            val notification = builder.build()
            val notificationManager =
                NotificationManagerCompat.from(NewsApplication.INSTANCE)
            // Id 40001 is reused on every post, so a new deep-link notification replaces the one
            // already shown.
            notificationManager.notify(40001, notification)
            // Show events are logged only after notify returns, once per posted notification.
            UpEventUtils.logSubBehaviorEvent("Sum_LocalPush_Show",
                "Function",
                "DeepLink"
            )
            NewsletterEvent.onShowEvent(news.newsId, news.resId, "normal_push2")
        }
    }
}
