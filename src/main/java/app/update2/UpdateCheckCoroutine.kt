/*
 * Runs a version check through the shared API service and, when the response reports a new version
 * and the gate allows it, posts an update notification with a tap action, custom layouts and a
 * launcher badge. The one suspend method collects the checkVersion request flow, with a FlowConfig
 * whose filter treats CancellationException as cancellation. Each response must first pass
 * UpdateCheckGate.shouldCheckUpdate. It then stamps the two MMKV keys the gate reads, so later
 * checks are held back. A full-force response is saved as JSON and a non-forced one clears that
 * key. A response with no new version, or one whose notice is off, removes notification 10000
 * through the gate.
 */
package app.update2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.AppStoreHelper
import app.deeplink.BadgeUtil
import app.deeplink.DateHelper
import app.deeplink.NotificationChannels
import app.deeplink.ThemeColors
import app.deeplink.UpEventUtils
import json.JsonConverter
import request.CancellationFilter
import request.FlowConfig
import app.store.ForceUpdateGuard
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.CancellationException

class UpdateCheckCoroutine {

    /**
     * Shared gate object: the time check before each response and the removal of notification
     * 10000 both go through it, so the MMKV keys and the notification id stay in step between the
     * two files.
     */
    private val gate = UpdateCheckGate

    suspend fun checkUpdate() {
        val apiService = ApiServiceHolder.apiService
        apiService.collectWithConfig(
                apiService.requestFlow {
                    checkVersion()
                },
                FlowConfig(
                        true,
                        object : CancellationFilter {
                            // On the JVM, kotlinx.coroutines.CancellationException is an alias of
                            // java.util.concurrent.CancellationException, so coroutine
                            // cancellation also matches this check, not just the executor
                            // exception.
                            override fun isCancellation(e: Throwable): Boolean = e is CancellationException
                        }),
                {
                    it.toString()
                }
        ) { versionCheckResponse ->
            if (!gate.shouldCheckUpdate()) return@collectWithConfig

            // Both timestamps are written before the response is inspected, so a response with no
            // new version still starts the wait that shouldCheckUpdate enforces on the next call.
            val time = System.currentTimeMillis()
            try {
                // Milliseconds since epoch, read back by the gate's 24-hour distance check; a
                // write failure is swallowed and the check goes on.
                MMKV.defaultMMKV().encode("last_check_update_time_show", time)
            } catch (e: Exception) {
                e.toString()
            }
            // A second clock read, separate from time above, formatted as the day string the gate
            // compares against; on failure the stored day stays as it was.
            val dateString = DateHelper.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("last_check_update_time", dateString)
            } catch (e: Exception) {
                e.toString()
            }
            if (versionCheckResponse.hasNewVersion()) {
                // If hasNewVersion is true but info is null, nothing runs: no notification is
                // posted and none is cancelled.
                versionCheckResponse.info?.apply {
                    if (showNotice()) {
                        // The bundle carries only the title; it is read back when the notification
                        // text is chosen.
                        val bundle = Bundle()
                        bundle.putString("bundle_key_title", title)
                        // A full-force update is kept as the whole info object serialised to JSON
                        // under key_force_update_version. Any other update removes that key, so an
                        // earlier forced version is not left behind once the server stops forcing
                        // it.
                        if (isFullForce) {
                            try {
                                MMKV.defaultMMKV()
                                val forceVersionInfo = JsonConverter.getGson().toJson(this)
                                try {
                                    MMKV.defaultMMKV().encode("key_force_update_version", forceVersionInfo)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } else {
                            try {
                                MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }

                        val app = NewsApplication.appHelper.instance
                        // Null or empty pkg and scn are both saved as empty strings before they
                        // reach ForceUpdateGuard.
                        val packageUrl = if (pkg.isNullOrEmpty()) "" else pkg
                        val scnUrl = if (scn.isNullOrEmpty()) "" else scn
                        ForceUpdateGuard.saveUpdateTarget(packageUrl, scnUrl)
                        // The update package launch is attempted before, and regardless of, the
                        // notification permission check below.
                        ForceUpdateGuard.tryLaunchUpdatePackage(app)
                        val notificationManager =
                                app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // With notifications disabled the rest is skipped: no notification, no
                        // badge and no Sum_LocalPush_Show event.
                        val areNotificationsEnabled =
                                notificationManager.areNotificationsEnabled()
                        if (areNotificationsEnabled) {
                            val context = app
                            val notificationManagerCompat = NotificationManagerCompat.from(context)
                            // reminderType picks the tap target: 1 opens directUrl in an
                            // ACTION_VIEW intent, 2 opens the market intent for this package, and
                            // any other value opens MainActivity's notice intent. All three use
                            // request code 30009 with FLAG_UPDATE_CURRENT, so a later check
                            // updates the same pending intent. FLAG_IMMUTABLE is added only on API
                            // 31 and above. If creation throws, pendingIntent is null and the
                            // notification has no tap action.
                            val pendingIntent = if (reminderType == 1) {
                                try {
                                    PendingIntent.getActivity(
                                            context,
                                            30009,
                                            Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(directUrl)
                                            ),
                                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                    null
                                }
                            } else if (reminderType == 2) {
                                try {
                                    AppStoreHelper.buildMarketIntent(context,
                                            context.packageName)
                                    PendingIntent.getActivity(
                                            context,
                                            30009,
                                            AppStoreHelper.buildMarketIntent(context,
                                                    context.packageName),
                                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                    null
                                }
                            } else {
                                try {
                                    PendingIntent.getActivity(
                                            context,
                                            30009,
                                            MainActivity.buildNoticeIntent(
                                                    10000,
                                                    1),
                                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                    null
                                }
                            }

                            // getString returns the default only when the stored value is null, so
                            // a null title shows the App_Dialog_Update_Title string; an empty
                            // title is shown as is.
                            val contentText =
                                    bundle.getString("bundle_key_title", context.getString(R.string.App_Dialog_Update_Title))
                            // The plain layout is built on every API level and is the only content
                            // view below API 31.
                            val view = RemoteViews(
                                    context.packageName,
                                    R.layout.layout_update_notification
                            )
                            view.setTextViewText(R.id.tv_content, contentText)
                            // On API 31 and above a separate layout is built with the same text;
                            // it is used below for both the collapsed and the expanded view.
                            val rich = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                RemoteViews(
                                        context.packageName,
                                        R.layout.layout_update_notification_12
                                ).apply {
                                    setTextViewText(R.id.tv_content, contentText)
                                }
                            } else {
                                null
                            }

                            // In dark theme both views get the theme text colour; otherwise the
                            // layouts' own colours stay.
                            if (ThemeColors.isDark()) {
                                view.setTextColor(
                                        R.id.tv_content,
                                        ThemeColors.colorsOf(context).textColor
                                )
                                rich?.setTextColor(
                                        R.id.tv_content,
                                        ThemeColors.colorsOf(context).textColor
                                )
                            }

                            // Cached user, otherwise restored from the stored auth model
                            val cachedUser = UserCenter.user
                            // A cached user is used directly. Otherwise the auth model JSON is
                            // read from key_auth_model and parsed, and a read or parse exception
                            // gives a null model. The result, even null, is stored back into
                            // UserCenter.user, so a later call reads it from there.
                            val authModel = if (cachedUser != null) {
                                cachedUser.toString()
                                UserCenter.user
                            } else {
                                var json = ""
                                try {
                                    val authModelJson = MMKV.defaultMMKV().decodeString("key_auth_model")
                                    if (authModelJson != null) json = authModelJson
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                val model = try {
                                    JsonConverter.getGson().fromJson(
                                            json,
                                            AuthModel::class.java
                                    )
                                } catch (e: Exception) {
                                    e.toString()
                                    null
                                }
                                val user = model?.user
                                UserCenter.user = user
                                user.toString()
                                UserCenter.user
                            }

                            // The update_push channel is created with high importance; its mute
                            // setting follows the user's isMute and falls back to false when there
                            // is no user.
                            NotificationChannels.createChannel(
                                    context,
                                    "update_push",
                                    "Update Push",
                                    NotificationManagerCompat.IMPORTANCE_HIGH,
                                    authModel?.isMute ?: false
                            )

                            val builder = NotificationCompat.Builder(
                                    context,
                                    "update_push"
                            )
                            builder.priority = NotificationCompat.PRIORITY_HIGH
                            builder.setSmallIcon(R.drawable.ic_notice)
                            builder.color = context.getColor(R.color.c5)
                            // During the do-not-disturb time the notification is posted silently
                            // but still shown.
                            if (NotificationChannels.isInDndTime()) {
                                builder.setSilent(true)
                            }
                            // Any non-zero forceUpdate makes the notification ongoing, so the user
                            // cannot swipe it away. With 0 it can be dismissed and, as set below,
                            // is cancelled when tapped.
                            if (forceUpdate != 0) {
                                builder.setOngoing(true)
                            } else {
                                builder.setOngoing(false)
                            }
                            builder.setAutoCancel(forceUpdate == 0)
                            // The group key includes the current milliseconds, so each posted
                            // update notification gets its own group instead of joining others.
                            builder.setGroup("push_" + System.currentTimeMillis())
                            // rich is non-null only on API 31 and above, where it also fills the
                            // expanded view; otherwise only the collapsed view is set from view.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && rich != null) {
                                builder.setCustomContentView(rich)
                                builder.setCustomBigContentView(rich)
                            } else {
                                builder.setCustomContentView(view)
                            }
                            // pendingIntent may be null here if building it threw above.
                            builder.setContentIntent(pendingIntent)

                            val notification: Notification = builder.build()
                            // Launcher badge, per device brand
                            try {
                                // The badge is set by the lower-cased device brand, each branch
                                // asking for a count of 1 where a count is passed. Any exception
                                // in these branches is swallowed by the surrounding catch, so a
                                // badge failure never stops the notify call below.
                                when (Build.BRAND.lowercase(Locale.getDefault())) {
                                    "xiaomi" -> {
                                        BadgeUtil.setMiuiBadge(context, notification)
                                    }
                                    "samsung" -> {
                                        BadgeUtil.setGenericBadge(context)
                                    }
                                    "vivo" -> {
                                        BadgeUtil.setLauncherBadge(context)
                                    }
                                    "honor", "huawei" -> {
                                        BadgeUtil.setHuaweiBadge(context)
                                    }
                                    "lenovo" -> {
                                        try {
                                            val extras = Bundle()
                                            extras.putStringArrayList(
                                                    "app_shortcut_custom_id",
                                                    ArrayList<String>()
                                            )
                                            extras.putInt("app_badge_count", 1)
                                            val uri =
                                                    Uri.parse("content://com.android.badge/badge")
                                            // Lenovo call: an empty shortcut id list plus count 1
                                            // in the extras, with a null arg string.
                                            context.contentResolver.call(
                                                    uri,
                                                    "setAppBadgeCount",
                                                    null,
                                                    extras
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    "oppo" -> {
                                        try {
                                            val extras = Bundle()
                                            extras.putInt("app_badge_count", 1)
                                            val uri =
                                                    Uri.parse("content://com.android.badge/badge")
                                            // Oppo call: the same provider and method as the
                                            // Lenovo branch, but with the count also passed as the
                                            // arg string "1".
                                            context.contentResolver.call(
                                                    uri,
                                                    "setAppBadgeCount",
                                                    1.toString(),
                                                    extras
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    "htc" -> {
                                        BadgeUtil.setHtcBadge(context)
                                    }
                                    "sony" -> {
                                        BadgeUtil.setSonyBadge(context)
                                    }
                                    "zte" -> {
                                        val zteClassName =
                                                BadgeUtil.getLauncherActivityName(context)
                                        // The ZTE badge is set only when a launcher activity name
                                        // is found; this branch has no inner catch and relies on
                                        // the outer one.
                                        if (!TextUtils.isEmpty(zteClassName)) {
                                            val extras = Bundle()
                                            extras.putInt("app_badge_count", 1)
                                            extras.putString(
                                                    "app_badge_component_name",
                                                    zteClassName
                                            )
                                            val uri = Uri.parse(
                                                    "content://com.android.launcher3.cornermark.unreadbadge"
                                            )
                                            context.contentResolver.call(
                                                    uri,
                                                    "setAppUnreadCount",
                                                    null,
                                                    extras
                                            )
                                        }
                                    }
                                    else -> {
                                        // No-op or other brands
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // For forced updates the ongoing flag is also set on the built
                            // Notification, on top of the builder's setOngoing(true).
                            if (forceUpdate != 0) {
                                notification.flags =
                                        notification.flags or Notification.FLAG_ONGOING_EVENT
                            }

                            // Id 10000 is the one UpdateCheckGate.cancelNotification removes, so a
                            // later response with no new version clears it; posting again with the
                            // same id replaces the earlier notification.
                            notificationManagerCompat.notify(
                                    10000,
                                    notification
                            )

                            // The show event is logged only after notify returns, so it is skipped
                            // whenever notifications are disabled.
                            UpEventUtils.logSubBehavior(
                                    "Sum_LocalPush_Show",
                                    "Function",
                                    "Update"
                            )
                        }
                    } else {
                        versionCheckResponse.info?.version

                        // A new version whose notice is off still removes any update notification
                        // posted earlier.
                        gate.cancelNotification()
                    }
                }
            } else {
                // With no new version, any earlier update notification is removed; the check
                // timestamps were already written above.
                gate.cancelNotification()
            }
        }
    }
}
