/*
 * Builds and posts one notification from a title, content text and extra data when invoked with an
 * optional image, so an instance can be passed wherever a Bitmap callback is expected. Two
 * RemoteViews layouts get the same text and image, are recoloured in night mode, and go to a
 * NotificationCompat builder on a high-importance channel whose muting follows the current user.
 * Tapping the notification opens MainActivity with the extra data. Any exception while building
 * means nothing is posted. Posting always uses id 10003, so each call replaces the notice shown
 * before.
 */
package app.notice2

import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.UserCenter
import app.deeplink.NotificationChannels
import app.deeplink.ThemeHelper
import json.JsonConverter
import app.notify.NotificationHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

class NoticeNotifier(
    val title: String,
    val content: String,
    val exData: Map<String, String>
) :
    (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        val notification = NotificationHelper.run {
            val context = NewsApplication.INSTANCE.applicationContext
            // Qualified with this@NoticeNotifier so the values come from this instance and not
            // from a same-named member of the run receiver.
            val title = this@NoticeNotifier.title
            val content = this@NoticeNotifier.content
            val exData = this@NoticeNotifier.exData

            try {
                val compatLayout = RemoteViews(
                    context.packageName,
                    R.layout.layout_notice_notification_64
                )
                compatLayout.setTextViewText(R.id.tv_title, title)
                compatLayout.setTextViewText(R.id.tv_content, content)
                // A null bitmap hides the image view rather than leaving an empty slot; the
                // expanded layout follows the same rule.
                if (bitmap != null) {
                    compatLayout.setImageViewBitmap(R.id.iv_news, bitmap)
                } else {
                    compatLayout.setViewVisibility(R.id.iv_news, View.GONE)
                }

                var expandedLayout: RemoteViews? = null
                // The separate expanded layout exists only on API 31 and later; below that, the
                // compact layout is used for both views in the builder step further down.
                if (android.os.Build.VERSION.SDK_INT >= 31) {
                    expandedLayout = RemoteViews(
                        context.packageName,
                        R.layout.layout_notice_notification_48
                    )

                    expandedLayout.setTextViewText(R.id.tv_title, title)
                    expandedLayout.setTextViewText(R.id.tv_content, content)
                    if (bitmap != null) {
                        expandedLayout.setImageViewBitmap(R.id.iv_news, bitmap)
                    } else {
                        expandedLayout.setViewVisibility(R.id.iv_news, View.GONE)
                    }
                }

                // Text colours are overridden only in night mode; otherwise each layout keeps its
                // own colours.
                if (ThemeHelper.isNightMode()) {
                    compatLayout.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getColors(context).primaryTextColor
                    )
                    compatLayout.setTextColor(
                        R.id.tv_content,
                        ThemeHelper.getColors(context).secondaryTextColor
                    )
                    if (expandedLayout != null) {
                        expandedLayout.setTextColor(
                            R.id.tv_title,
                            ThemeHelper.getColors(context).primaryTextColor
                        )
                        expandedLayout.setTextColor(
                            R.id.tv_content,
                            ThemeHelper.getColors(context).secondaryTextColor
                        )
                    }
                }

                // Without a cached user, restore it from the auth model saved in MMKV
                val user: User?
                if (UserCenter.user != null) {
                    user = UserCenter.user
                } else {
                    // A failure in either the read or the parse falls through to a null model.
                    val model: AuthModel? = try {
                        var json = ""
                        try {
                            val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                            if (saved != null) {
                                json = saved
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        JsonConverter.getInstance().fromJson(json, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    // Caches the restored user in UserCenter so later calls skip the MMKV read;
                    // when no model was restored, this stores null.
                    UserCenter.user = model?.user
                    user = UserCenter.user
                }

                // A null user leaves the channel unmuted.
                NotificationChannels.createChannel(
                    context,
                    "notice_notification",
                    "NOTICE Notification",
                    NotificationManager.IMPORTANCE_HIGH,
                    user?.isMute ?: false
                )

                val builder = NotificationCompat.Builder(
                    context,
                    "notice_notification"
                )
                builder.setSmallIcon(R.drawable.ic_notice)
                builder.setColor(context.getColor(R.color.c5))

                // Inside the do-not-disturb window, the notification is still posted but without
                // sound or vibration.
                if (NotificationChannels.isInDndTime()) {
                    builder.setSilent(true)
                }

                builder.setContentTitle(title)
                builder.setContentText(content)
                // A group key taken from the current time gives each notice its own group, so
                // successive notices are not bundled together.
                builder.setGroup("push_" + System.currentTimeMillis())
                builder.setAutoCancel(true)
                if (android.os.Build.VERSION.SDK_INT >= 31 && expandedLayout != null) {
                    builder.setCustomBigContentView(expandedLayout)
                    builder.setCustomContentView(compatLayout)
                } else {
                    builder.setCustomBigContentView(compatLayout)
                    builder.setCustomContentView(compatLayout)
                }

                // If creating the PendingIntent throws, the notification is still built, with no
                // tap action.
                val intent = try {
                    // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing
                    // PendingIntent has its extras replaced by this call's exData. FLAG_IMMUTABLE
                    // is added only from API 31.
                    PendingIntent.getActivity(
                        context,
                        0,
                        MainActivity.buildNotifyIntent(
                            10003,
                            exData
                        ),
                        (if (android.os.Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                builder.setContentIntent(intent)

                builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Errors while posting are logged and then dropped.
        if (notification != null) {
            try {
                NotificationManagerCompat.from(NewsApplication.INSTANCE.applicationContext)
                    .notify(10003, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
