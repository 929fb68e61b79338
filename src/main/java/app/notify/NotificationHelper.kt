/*
 * Builds Android notifications from RemoteViews layouts for four kinds of notice: news pushes,
 * hot-comment pushes, weather reports and a resident refresh notice. Each builder fills a big
 * view, a collapsed view named with 64, and from API 31 (S) a smaller 48 view. It then picks which
 * views the builder gets by SDK level. The two show methods post under the push's noticeId and
 * return 0 on success or 1 when anything throws; the weather and resident builders only return a
 * Notification for the caller to post. loadBitmap and its wrappers fetch images on the IO
 * dispatcher and hand the result to a callback on the main thread.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.deeplink.CoroutineScopes
import app.deeplink.DeviceUtils
import app.deeplink.NightModeHelper
import app.deeplink.NotificationChannels
import app.fcm.FcmNotifyManager
import format.DateFormatter
import app.startup.ImageLoader
import app.tts.ResidentRefreshReceiver
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.CityLocator

/**
 * Being a Kotlin object, there is one instance per process, and its vars are shared by every
 * caller; nothing here synchronizes access to them.
 */
object NotificationHelper {

    /**
     * Created once, when the object is first touched, from NewsApplication.INSTANCE, so that
     * instance must already be set before any member of this object is used.
     */
    val requestManager = ImageLoader.with(NewsApplication.INSTANCE)
    val hotDiscussIds: List<Int> = listOf(20019, 20020, 20021)
    val commentIds: List<Int> = listOf(20022, 20023, 20024)
    var sequence = 0
    var counter = 0

    /** Back to a fresh start (sign-out): the notice counters return to 0. */
    fun reset() {
        sequence = 0
        counter = 0
    }

    /**
     * Builds and posts the hot-comment notice for news: title, formatted comment count, hot
     * comment, optional image, type icon, commenter avatars from headerList, and comment, like and
     * collect buttons whose intents carry eventFun. Returns 0 once notify has run and 1 if any
     * Throwable escapes before that; a failing MMKV write afterwards does not change the result.
     */
    fun showHotCommentNotification(
        context: Context,
        news: FcmPush,
        newsImg: Bitmap?,
        headerList: ArrayList<Bitmap?>,
        eventFun: String
    ): Int {
        // One try around the whole build catches Throwable, so a bad resource, a failure while
        // parsing the push config, or a notify error all end in return 1. When the throw comes
        // before notify, nothing is posted.
        try {
            val noticeId = news.noticeId
            // On Q and later, unless the DeviceUtils check is true, the collapsed "64" view is
            // inflated from the 200 layout. For example, on API 30 with the check false, both
            // views use layout_hot_comment_notification_200.
            val layoutId = if (SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) {
                R.layout.layout_hot_comment_notification_200
            } else {
                R.layout.layout_hot_comment_notification_64
            }

            // These four strings are read once and shared by every view below, so a wording change
            // needs only the resource.
            val discuss = context.getString(R.string.App_Discuss)
            val addComment = context.getString(R.string.App_Comment_Add)
            val like = context.getString(R.string.App_Like)
            val collect = context.getString(R.string.App_Collection)

            // The big view always uses the 200 layout, whatever the SDK level or device.
            val normalView200 = RemoteViews(
                context.packageName,
                R.layout.layout_hot_comment_notification_200
            )
            normalView200.setTextViewText(R.id.tv_title, news.title)
            normalView200.setTextViewText(R.id.tv_comment, discuss)
            normalView200.setTextViewText(R.id.tv_comment_count, DateFormatter.formatCount(news.commentCount))
            normalView200.setTextViewText(R.id.tv_hot_comment, news.hotComment)
            // With a null newsImg, iv_news keeps whatever the layout declares.
            newsImg?.let {
                normalView200.setImageViewBitmap(R.id.iv_news, it)
            }
            setNewsTypeIcon(normalView200, news)
            // Fills the avatar slots by index from headerList; see setCommentorAvatars for the
            // letter and logo fallbacks.
            setCommentorAvatars(normalView200, headerList, news)
            normalView200.setTextViewText(R.id.btn_comment_count, addComment)
            normalView200.setTextViewText(R.id.btn_like, like)
            normalView200.setTextViewText(R.id.btn_collect, collect)
            // The comment button and the notification body (below) both use
            // fcmPendingIntent-family calls with request code 30015. Like and collect come from
            // their own factory methods.
            normalView200.setOnClickPendingIntent(
                R.id.btn_comment_count, PendingIntentFactory.fcmPendingIntent(
                    context,
                    30015,
                    news,
                    eventFun
                )
            )
            normalView200.setOnClickPendingIntent(
                R.id.btn_like, PendingIntentFactory.likePendingIntent(
                    context,
                    news,
                    eventFun
                )
            )
            normalView200.setOnClickPendingIntent(
                R.id.btn_collect, PendingIntentFactory.collectPendingIntent(
                    context,
                    news,
                    eventFun
                )
            )

            // The collapsed view is filled by a separate copy of the same calls. Any field or
            // button added to the big view must be added here too, or the two states will differ.
            val normalView64 =
                RemoteViews(context.packageName, layoutId)
            normalView64.setTextViewText(R.id.tv_title, news.title)
            normalView64.setTextViewText(R.id.tv_comment, discuss)
            normalView64.setTextViewText(R.id.tv_comment_count, DateFormatter.formatCount(news.commentCount))
            normalView64.setTextViewText(R.id.tv_hot_comment, news.hotComment)
            newsImg?.let {
                normalView64.setImageViewBitmap(R.id.iv_news, it)
            }
            setNewsTypeIcon(normalView64, news)
            setCommentorAvatars(normalView64, headerList, news)
            normalView64.setTextViewText(R.id.btn_comment_count, addComment)
            normalView64.setTextViewText(R.id.btn_like, like)
            normalView64.setTextViewText(R.id.btn_collect, collect)
            normalView64.setOnClickPendingIntent(
                R.id.btn_comment_count, PendingIntentFactory.fcmPendingIntent(
                    context,
                    30015,
                    news,
                    eventFun
                )
            )
            normalView64.setOnClickPendingIntent(
                R.id.btn_like, PendingIntentFactory.likePendingIntent(
                    context,
                    news,
                    eventFun
                )
            )
            normalView64.setOnClickPendingIntent(
                R.id.btn_collect, PendingIntentFactory.collectPendingIntent(
                    context,
                    news,
                    eventFun
                )
            )

            // Built only on S and later. It carries title, counts, hot comment, image, icon and
            // avatars, but no buttons. Below S it stays null.
            val normalView48 = if (SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(
                    context.packageName,
                    R.layout.layout_hot_comment_notification_48
                ).apply {
                    setTextViewText(R.id.tv_title, news.title)
                    setTextViewText(R.id.tv_comment, discuss)
                    setTextViewText(R.id.tv_comment_count, DateFormatter.formatCount(news.commentCount))
                    setTextViewText(R.id.tv_hot_comment, news.hotComment)
                    newsImg?.let {
                        setImageViewBitmap(R.id.iv_news, it)
                    }
                    setNewsTypeIcon(this, news)
                    setCommentorAvatars(this, headerList, news)
                }
            } else {
                null
            }

            // In night mode only normalView64 is recolored, using titleColor for title and hot
            // comment and contentColor for tv_content; the 200 and 48 views keep their layout
            // colors.
            if (NightModeHelper.isNightMode()) {
                normalView64.setTextColor(
                    R.id.tv_title,
                    NightModeHelper.colorsFor(context).titleColor
                )
                normalView64.setTextColor(
                    R.id.tv_hot_comment,
                    NightModeHelper.colorsFor(context).titleColor
                )
                normalView64.setTextColor(
                    R.id.tv_content,
                    NightModeHelper.colorsFor(context).contentColor
                )
            }

            // The channel id comes from the push config parsed out of the push JSON. setSilent
            // follows the DND-time check. The group key "push_" plus news.group bundles pushes
            // that share a group value.
            val builder = NotificationCompat.Builder(
                context,
                NotificationChannels.getChannelId(news.getPushConfigFromJson())
            )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setSilent(NotificationChannels.isInDndTime())
                .setGroup("push_${news.group}")
            // The null check on normalView48 mirrors the SDK check. From S, the 48 view is both
            // the collapsed and the heads-up view; earlier systems collapse to normalView64.
            // Either way the big view is normalView200.
            if (SDK_INT >= Build.VERSION_CODES.S && normalView48 != null) {
                builder.setCustomContentView(normalView48)
                    .setCustomBigContentView(normalView200)
                    .setCustomHeadsUpContentView(normalView48)
            } else {
                builder.setCustomContentView(normalView64)
                    .setCustomBigContentView(normalView200)
            }
            // Tapping the body fires fcmIntent with request code 30015 and 0; swiping the notice
            // away fires actionBroadcast for noticeId.
            builder.setContentTitle(news.title)
                .setContentIntent(
                    PendingIntentFactory.fcmIntent(
                        context,
                        30015,
                        0,
                        news,
                        eventFun
                    )
                )
                .setDeleteIntent(PendingIntentFactory.actionBroadcast(context, noticeId))

            // The notification is built before cancelExcessNotices runs, and that runs before
            // notify, so this new notice is not yet posted while the trimming happens.
            val notification = builder.build()
            FcmNotifyManager.cancelExcessNotices()

            // Posts through the application context, not the passed context. Notifying again with
            // the same noticeId replaces the notice already shown under that id.
            val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
            notificationManager.notify(noticeId, notification)

            // The MMKV write has its own try, so a storage failure after posting cannot turn the
            // result into 1; the caught exception is only turned into a string and dropped.
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.toString()
            }
            return 0
        } catch (e: Throwable) {
            e.toString()
        }
        return 1
    }

    /**
     * Builds and posts a standard news push. Group "3" uses the b layouts and request code 30014;
     * every other group uses the a layouts and 30003. The comment button shows a total only from
     * 10 comments up. Returns 0 after notify, or 1 if anything throws.
     */
    fun showNormalNotification(
        context: Context,
        news: FcmPush,
        newsImg: Bitmap?,
        eventFun: String
    ): Int {
        try {
            // group is compared here as the string "3" but parsed with toInt below. A non-numeric
            // group throws NumberFormatException there, which the outer catch turns into return 1
            // with nothing posted.
            val isGroup3 = news.group == "3"
            val commentMoreThan10 = news.commentCount >= 10
            val requestCode = if (isGroup3) {
                30014
            } else {
                30003
            }
            val noticeId = news.noticeId
            // Label for tv_group: 1 gives the headlines string, 2 the located city name, 4 the
            // hot-discussed string and 8 the election title. Any other value, including 3, yields
            // null, and tv_group is then left as the layout has it.
            val group = when (news.group.toInt()) {
                1 -> NewsApplication.INSTANCE.getString(R.string.App_Home_Headlines)
                2 -> CityLocator.getCityName()
                4 -> NewsApplication.INSTANCE.getString(R.string.App_HotDiscussed_News)
                8 -> NewsApplication.INSTANCE.getString(R.string.App_Push_Election_Title)
                else -> null
            }

            // Example: commentCount 9 gives App_Comment_Add; commentCount 10 gives
            // App_Comment_Total formatted with formatCount(10).
            val comment = if (commentMoreThan10) {
                context.getString(
                    R.string.App_Comment_Total,
                    DateFormatter.formatCount(news.commentCount)
                )
            } else {
                context.getString(R.string.App_Comment_Add)
            }

            val notInterestedString = context.getString(R.string.App_Not_Interested)

            // Below Q, or when the DeviceUtils check is true, the collapsed view uses a_64.
            // Otherwise it uses the same 200 layout as the big view: b for group 3 and a for the
            // rest.
            val layoutId64 = if (SDK_INT < Build.VERSION_CODES.Q || DeviceUtils.isXiaomiOrRedmi()) {
                R.layout.layout_normal_notification_a_64
            } else {
                if (isGroup3) {
                    R.layout.layout_normal_notification_b_200
                } else {
                    R.layout.layout_normal_notification_a_200
                }
            }

            val layoutId200 = if (isGroup3) {
                R.layout.layout_normal_notification_b_200
            } else {
                R.layout.layout_normal_notification_a_200
            }

            val normalView200 = RemoteViews(
                context.packageName,
                layoutId200
            )
            // From S the title_ll row is hidden in both the big and collapsed views.
            if (SDK_INT >= Build.VERSION_CODES.S) {
                normalView200.setViewVisibility(R.id.title_ll, View.GONE)
            }
            // tv_group is written only when the group is not 3 and a label was found.
            if (!isGroup3 && group != null) {
                normalView200.setTextViewText(R.id.tv_group, group)
            }
            normalView200.setTextViewText(R.id.tv_title, news.title)
            normalView200.setTextViewText(R.id.tv_content, news.content)
            // With no bitmap, the iv_news_logo placeholder is made visible. With a bitmap, it goes
            // into iv_news and iv_news_logo keeps its layout visibility.
            if (null == newsImg) {
                normalView200.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                normalView200.setImageViewBitmap(R.id.iv_news, newsImg)
            }
            setNewsTypeIcon(normalView200, news)
            normalView200.setTextViewText(R.id.btn_comment_count, comment)
            normalView200.setTextViewText(R.id.btn_not_interested, notInterestedString)
            // Both buttons carry eventFun. The comment button shares requestCode with the content
            // intent below.
            normalView200.setOnClickPendingIntent(
                R.id.btn_comment_count, PendingIntentFactory.fcmPendingIntent(
                    context,
                    requestCode,
                    news,
                    eventFun
                )
            )
            normalView200.setOnClickPendingIntent(
                R.id.btn_not_interested, PendingIntentFactory.notInterestedPendingIntent(
                    context,
                    news,
                    eventFun
                )
            )

            // Filled by the same sequence as normalView200. The two must be kept in step by hand.
            var normalView64 =
                RemoteViews(context.packageName, layoutId64)
            if (SDK_INT >= Build.VERSION_CODES.S) {
                normalView64.setViewVisibility(R.id.title_ll, View.GONE)
            }
            if (!isGroup3 && group != null) {
                normalView64.setTextViewText(R.id.tv_group, group)
            }
            normalView64.setTextViewText(R.id.tv_title, news.title)
            normalView64.setTextViewText(R.id.tv_content, news.content)
            if (null == newsImg) {
                normalView64.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                normalView64.setImageViewBitmap(R.id.iv_news, newsImg)
            }
            setNewsTypeIcon(normalView64, news)
            normalView64.setTextViewText(R.id.btn_comment_count, comment)
            normalView64.setTextViewText(R.id.btn_not_interested, notInterestedString)
            normalView64.setOnClickPendingIntent(
                R.id.btn_comment_count, PendingIntentFactory.fcmPendingIntent(
                    context,
                    requestCode,
                    news,
                    eventFun
                )
            )
            normalView64.setOnClickPendingIntent(
                R.id.btn_not_interested, PendingIntentFactory.notInterestedPendingIntent(
                    context,
                    news,
                    eventFun
                )
            )

            // The S-and-later small view is always the a_48 layout, even for group 3. It shows
            // only title, image or placeholder, and type icon: no content, group label or buttons.
            val normalView48 = if (SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(context.packageName, R.layout.layout_normal_notification_a_48).apply {
                    setTextViewText(R.id.tv_title, news.title)
                    if (null == newsImg) {
                        setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        setImageViewBitmap(R.id.iv_news, newsImg)
                    }
                    setNewsTypeIcon(this, news)
                }
            } else {
                null
            }

            // Night-mode colors are applied only to the collapsed 64 view, for title and content.
            if (NightModeHelper.isNightMode()) {
                normalView64.setTextColor(
                    R.id.tv_title,
                    NightModeHelper.colorsFor(context).titleColor
                )
                normalView64.setTextColor(
                    R.id.tv_content,
                    NightModeHelper.colorsFor(context).contentColor
                )
            }

            // Unlike the hot-comment notice, the group key here is the fixed "push_news", so all
            // normal pushes bundle together. Ticker and content title both use news.title.
            val builder = NotificationCompat.Builder(
                context,
                NotificationChannels.getChannelId(news.getPushConfigFromJson())
            )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setSilent(NotificationChannels.isInDndTime())
                .setGroup("push_news")
                .setTicker(news.title)
                .setContentTitle(news.title)
            // Same view selection as the hot-comment notice: from S the 48 view serves as
            // collapsed and heads-up; below S the 64 view collapses. The big view is normalView200
            // in both cases.
            if (SDK_INT >= Build.VERSION_CODES.S && normalView48 != null) {
                builder.setCustomContentView(normalView48)
                    .setCustomBigContentView(normalView200)
                    .setCustomHeadsUpContentView(normalView48)
            } else {
                builder.setCustomContentView(normalView64)
                    .setCustomBigContentView(normalView200)
            }
            // The body's content intent uses the same requestCode chosen from the group, and
            // dismissal fires actionBroadcast with noticeId.
            builder
                .setContentIntent(
                    PendingIntentFactory.fcmIntent(
                        context,
                        requestCode,
                        0,
                        news,
                        eventFun
                    )
                )
                .setDeleteIntent(PendingIntentFactory.actionBroadcast(context, noticeId))

            val notification = builder.build()

            // Trimming runs after build and before notify, as in the hot-comment path.
            FcmNotifyManager.cancelExcessNotices()

            val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)

            notificationManager.notify(noticeId, notification)

            return 0
        } catch (e: Throwable) {
            // Unlike the hot-comment path, the failure is printed before return 1.
            e.printStackTrace()
        }
        return 1
    }

    /**
     * Builds, but does not post, a forecast notice. The big view shows present conditions plus
     * four forecast slots taken from weatherList[1] to weatherList[4]; entry 0 is not read.
     * Returns null on a short list or on any Throwable while building.
     */
    fun buildForecastNotification(
        context: Context,
        present: WeatherInfo,
        weatherList: List<WeatherInfo>,
        config: PushConfig,
        fcmPush: FcmPush?
    ): Notification? {
        // Fewer than five entries returns null before any view is built.
        if (weatherList.size < 5) return null
        try {
            // The city name is read once and used in every view.
            val district = CityLocator.getCityName()

            val contentView = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_weather_forecast_notification_new
            )
            // The present block comes from present alone. Missing weather or main objects fall
            // back to an empty string, except tempDes, which is passed through even when null.
            contentView.setImageViewResource(R.id.img_temperature, present.resId)
            contentView.setTextViewText(R.id.tv_location, district)
            contentView.setTextViewText(R.id.tv_time, present.currentTime)
            contentView.setTextViewText(R.id.tv_weather_desc, present.weather?.getMainDesc(context) ?: "")
            contentView.setTextViewText(R.id.tv_weather_detail, present.main?.rangTempDes ?: "")
            contentView.setTextViewText(R.id.tv_temperature, present.main?.tempDes)
            contentView.setTextViewText(R.id.unit, WeatherConst.getUnit())
            // Slot mapping: index 1 goes to the present slot and indexes 2 to 4 go to next1 to
            // next3. Each label is the string resource at showWeekDayResId. For example, a list of
            // seven shows entries 1 to 4 and ignores 0, 5 and 6.
            weatherList[1].apply {
                contentView.setTextViewText(
                    R.id.tv_present_time,
                    context.getString(showWeekDayResId)
                )
                contentView.setImageViewResource(R.id.img_present, resId)
                contentView.setTextViewText(R.id.tv_present_temperature, tempStr)
            }
            weatherList[2].apply {
                contentView.setTextViewText(
                    R.id.tv_time_next1,
                    context.getString(showWeekDayResId)
                )
                contentView.setImageViewResource(R.id.img_next1, resId)
                contentView.setTextViewText(R.id.tv_next1_temperature, tempStr)
            }
            weatherList[3].apply {
                contentView.setTextViewText(
                    R.id.tv_time_next2,
                    context.getString(showWeekDayResId)
                )
                contentView.setImageViewResource(R.id.img_next2, resId)
                contentView.setTextViewText(R.id.tv_next2_temperature, tempStr)
            }
            weatherList[4].apply {
                contentView.setTextViewText(
                    R.id.tv_time_next3,
                    context.getString(showWeekDayResId)
                )
                contentView.setImageViewResource(R.id.img_next3, resId)
                contentView.setTextViewText(R.id.tv_next3_temperature, tempStr)
            }

            // The 64 layout shows max and min separately for each slot, using maxTempStr and
            // minTempStr.toString(), where the big view shows the single tempStr.
            val contentView64 = RemoteViews(
                NewsApplication.INSTANCE.packageName,
                R.layout.layout_weather_forecast_notification_64
            )
            contentView64.setTextViewText(R.id.tv_location, district)
            contentView64.setTextViewText(R.id.tv_temperature, present.main?.tempDes)
            contentView64.setImageViewResource(R.id.img_temperature, present.resId)
            weatherList[1].apply {
                contentView64.setTextViewText(
                    R.id.tv_present_time,
                    context.getString(showWeekDayResId)
                )
                contentView64.setImageViewResource(R.id.img_present, resId)
                contentView64.setTextViewText(R.id.tv_present_temperature, maxTempStr)
                contentView64.setTextViewText(R.id.tv_present_temperature2, minTempStr.toString())
            }
            weatherList[2].apply {
                contentView64.setTextViewText(
                    R.id.tv_time_next1,
                    context.getString(showWeekDayResId)
                )
                contentView64.setImageViewResource(R.id.img_next1, resId)
                contentView64.setTextViewText(R.id.tv_next1_temperature, maxTempStr)
                contentView64.setTextViewText(R.id.tv_next1_temperature2, minTempStr.toString())
            }
            weatherList[3].apply {
                contentView64.setTextViewText(
                    R.id.tv_time_next2,
                    context.getString(showWeekDayResId)
                )
                contentView64.setImageViewResource(R.id.img_next2, resId)
                contentView64.setTextViewText(R.id.tv_next2_temperature, maxTempStr)
                contentView64.setTextViewText(R.id.tv_next2_temperature2, minTempStr.toString())
            }
            weatherList[4].apply {
                contentView64.setTextViewText(
                    R.id.tv_time_next3,
                    context.getString(showWeekDayResId)
                )
                contentView64.setImageViewResource(R.id.img_next3, resId)
                contentView64.setTextViewText(R.id.tv_next3_temperature, maxTempStr)
                contentView64.setTextViewText(R.id.tv_next3_temperature2, minTempStr.toString())
            }
            contentView64.setTextViewText(R.id.unit, WeatherConst.getUnit())

            // From S a 48 view with present conditions only is built; it has no forecast slots.
            var contentView48: RemoteViews? = null
            if (SDK_INT >= Build.VERSION_CODES.S) {
                contentView48 = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_weather_present_notification_48
                ).apply {
                    setTextViewText(R.id.tv_location, district)
                    setTextViewText(R.id.tv_weather_desc, present.weather?.getMainDesc(context) ?: "")
                    setTextViewText(R.id.tv_weather_detail, present.main?.rangTempDes ?: "")
                    setTextViewText(R.id.tv_temperature, present.main?.tempDes)
                    setImageViewResource(R.id.img_temperature, present.resId)
                    setTextViewText(R.id.unit, WeatherConst.getUnit())
                }
            }

            // Night mode recolors every text in the 64 view (location, temperature, unit and each
            // slot's label, max and min) with titleColor. The big and 48 views are left as they
            // are.
            if (NightModeHelper.isNightMode()) {
                val colors = NightModeHelper.colorsFor(context)
                contentView64.setTextColor(
                    R.id.tv_location,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_temperature,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.unit,
                    colors.titleColor
                )

                contentView64.setTextColor(
                    R.id.tv_present_time,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_present_temperature,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_present_temperature2,
                    colors.titleColor
                )

                contentView64.setTextColor(
                    R.id.tv_time_next1,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_next1_temperature,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_next1_temperature2,
                    colors.titleColor
                )

                contentView64.setTextColor(
                    R.id.tv_time_next2,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_next2_temperature,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_next2_temperature2,
                    colors.titleColor
                )

                contentView64.setTextColor(
                    R.id.tv_time_next3,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_next3_temperature,
                    colors.titleColor
                )
                contentView64.setTextColor(
                    R.id.tv_next3_temperature2,
                    colors.titleColor
                )
            }

            // setOnlyAlertOnce means that re-posting under an id already showing updates the
            // notice without sounding again. No priority is set here, unlike the news notices.
            val builder = NotificationCompat.Builder(
                NewsApplication.INSTANCE,
                NotificationChannels.getChannelId(config)
            )
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setSilent(NotificationChannels.isInDndTime())

            // Grouping by the current millisecond gives each forecast its own group key, so it
            // does not bundle with news pushes or with other weather notices built at a different
            // time.
            builder.setGroup("push_${System.currentTimeMillis()}")

            // Below S, the collapsed view is the full contentView on Q and later when the
            // DeviceUtils check is false; otherwise it is contentView64.
            if (SDK_INT >= Build.VERSION_CODES.S && contentView48 != null) {
                builder.setCustomContentView(contentView48)
                    .setCustomBigContentView(contentView)
                    .setCustomHeadsUpContentView(contentView48)
            } else {
                builder.setCustomContentView(if (SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomiOrRedmi()) contentView else contentView64)
                    .setCustomBigContentView(contentView)
            }

            // Ticker and content text both carry the main weather description. A tap opens
            // fcmNoticePendingIntent tagged "Weather_Future" with fcmPush, which may be null here.
            builder.setTicker(present.weather?.getMainDesc(context) ?: "")
                .setContentText(present.weather?.getMainDesc(context) ?: "")
                .setContentIntent(
                    PendingIntentFactory.fcmNoticePendingIntent(
                        context,
                        "Weather_Future",
                        fcmPush
                    )
                )
            val notification = builder.build()
            // The same -2 is written under "intent_key_ac_push_id" as in the push paths. It
            // happens only after a successful build, and a storage failure is swallowed.
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.toString()
            }
            return notification
        } catch (e: Throwable) {
            // any failure while building means no forecast notification
        }
        return null
    }

    /**
     * Builds, but does not post, today's weather notice. More than three list entries select the
     * forecast layout; otherwise the present-only layout is used. There is no outer catch, so an
     * exception while building reaches the caller, and on success a Notification is always
     * returned.
     */
    @Suppress("DEPRECATION")
    fun buildWeatherNotification(
        context: Context,
        weather: WeatherInfo,
        weatherList: ArrayList<WeatherInfo>,
        config: PushConfig,
        fcmPush: FcmPush
    ): Notification {
        // Below Q, or when the DeviceUtils check is true, the collapsed view is present_64
        // whatever the list size. Otherwise it matches normalLayout. For example, four entries on
        // API 33 with the check false give forecast_new for both views.
        val layoutId = if (SDK_INT < Build.VERSION_CODES.Q || DeviceUtils.isXiaomiOrRedmi()) {
            R.layout.layout_weather_present_notification_64
        } else {
            if (weatherList.size > 3) {
                R.layout.layout_weather_forecast_notification_new
            } else {
                R.layout.layout_weather_present_notification_new
            }
        }
        val district = CityLocator.getCityName()
        // size > 3 means at least four entries. With exactly three, the present layout is used and
        // no slot is filled.
        val normalLayout = if (weatherList.size > 3) {
            R.layout.layout_weather_forecast_notification_new
        } else {
            R.layout.layout_weather_present_notification_new
        }
        val contentView = RemoteViews(
            NewsApplication.INSTANCE.packageName,
            normalLayout
        ).apply {
            setImageViewResource(R.id.img_temperature, weather.resId)
            setTextViewText(R.id.tv_location, district)
            setTextViewText(R.id.tv_time, weather.currentTime)
            setTextViewText(R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: "")
            setTextViewText(R.id.tv_weather_detail, weather.main?.rangTempDes ?: "")
            setTextViewText(R.id.tv_temperature, weather.main?.tempDes)
            setTextViewText(R.id.unit, WeatherConst.getUnit())

            // Only entries 0 to 3 are read, with currentTime as the label; a list of six shows the
            // first four and ignores the rest.
            if (weatherList.size > 3) {
                weatherList[0].apply {
                    setTextViewText(R.id.tv_present_time, currentTime)
                    setImageViewResource(R.id.img_present, resId)
                    setTextViewText(R.id.tv_present_temperature, tempStr)
                }
                weatherList[1].apply {
                    setTextViewText(R.id.tv_time_next1, currentTime)
                    setImageViewResource(R.id.img_next1, resId)
                    setTextViewText(R.id.tv_next1_temperature, tempStr)
                }
                weatherList[2].apply {
                    setTextViewText(R.id.tv_time_next2, currentTime)
                    setImageViewResource(R.id.img_next2, resId)
                    setTextViewText(R.id.tv_next2_temperature, tempStr)
                }
                weatherList[3].apply {
                    setTextViewText(R.id.tv_time_next3, currentTime)
                    setImageViewResource(R.id.img_next3, resId)
                    setTextViewText(R.id.tv_next3_temperature, tempStr)
                }
            }
        }
        // The collapsed view is filled with the same present fields and, for four or more entries,
        // the same four slots as contentView.
        val contentView64 =
            RemoteViews(NewsApplication.INSTANCE.packageName, layoutId).apply {
                setTextViewText(R.id.tv_location, district)
                setTextViewText(R.id.tv_time, weather.currentTime)
                setTextViewText(
                    R.id.tv_weather_desc,
                    weather.weather?.getMainDesc(context) ?: ""
                )
                setTextViewText(R.id.tv_weather_detail, weather.main?.rangTempDes ?: "")
                setTextViewText(R.id.tv_temperature, weather.main?.tempDes)
                setImageViewResource(R.id.img_temperature, weather.resId)
                setTextViewText(R.id.unit, WeatherConst.getUnit())
                if (weatherList.size > 3) {
                    weatherList[0].apply {
                        setTextViewText(R.id.tv_present_time, currentTime)
                        setImageViewResource(R.id.img_present, resId)
                        setTextViewText(R.id.tv_present_temperature, tempStr)
                    }
                    weatherList[1].apply {
                        setTextViewText(R.id.tv_time_next1, currentTime)
                        setImageViewResource(R.id.img_next1, resId)
                        setTextViewText(R.id.tv_next1_temperature, tempStr)
                    }
                    weatherList[2].apply {
                        setTextViewText(R.id.tv_time_next2, currentTime)
                        setImageViewResource(R.id.img_next2, resId)
                        setTextViewText(R.id.tv_next2_temperature, tempStr)
                    }
                    weatherList[3].apply {
                        setTextViewText(R.id.tv_time_next3, currentTime)
                        setImageViewResource(R.id.img_next3, resId)
                        setTextViewText(R.id.tv_next3_temperature, tempStr)
                    }
                }
            }

        // From S a present-only 48 view is built, with no forecast slots.
        var contentView48: RemoteViews? = null
        if (SDK_INT >= Build.VERSION_CODES.S) {
            contentView48 =
                RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_weather_present_notification_48
                ).apply {
                    setTextViewText(R.id.tv_location, district)
                    setTextViewText(
                        R.id.tv_weather_desc,
                        weather.weather?.getMainDesc(context) ?: ""
                    )
                    setTextViewText(R.id.tv_weather_detail, weather.main?.rangTempDes ?: "")
                    setTextViewText(R.id.tv_temperature, weather.main?.tempDes)
                    setImageViewResource(R.id.img_temperature, weather.resId)
                    setTextViewText(R.id.unit, WeatherConst.getUnit())
                }
        }

        // In night mode, location, temperature, unit and detail in the 64 view take titleColor;
        // the other views keep layout colors.
        if (NightModeHelper.isNightMode()) {
            val colors = NightModeHelper.colorsFor(context)
            contentView64.setTextColor(
                R.id.tv_location,
                colors.titleColor
            )
            contentView64.setTextColor(
                R.id.tv_temperature,
                colors.titleColor
            )
            contentView64.setTextColor(
                R.id.unit,
                colors.titleColor
            )
            contentView64.setTextColor(
                R.id.tv_weather_detail,
                colors.titleColor
            )
        }

        val builder = NotificationCompat.Builder(
            NewsApplication.INSTANCE,
            NotificationChannels.getChannelId(config)
        )
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setSilent(NotificationChannels.isInDndTime())
        // As with the forecast, re-posting under the same id does not alert again.
        builder.setOnlyAlertOnce(true)
        // Vibration is set only when needVibrate is exactly 1. The pattern waits 0 ms, vibrates
        // 1000 ms, pauses 500 ms and vibrates 1000 ms.
        if (config.needVibrate == 1) {
            builder.setVibrate(longArrayOf(0, 1000, 500, 1000))
        }

        builder.setGroup("push_${System.currentTimeMillis()}")
        // Below S the collapsed view is always contentView64 here, unlike the forecast builder,
        // which may use the big view collapsed.
        if (SDK_INT >= Build.VERSION_CODES.S && contentView48 != null) {
            builder.setCustomContentView(contentView48)
                .setCustomBigContentView(contentView)
                .setCustomHeadsUpContentView(contentView48)
        } else {
            builder.setCustomContentView(contentView64)
                .setCustomBigContentView(contentView)
        }
        // The content intent is tagged "Weather_Today", and fcmPush is non-null in this signature.
        builder.setTicker(weather.weather?.getMainDesc(context) ?: "")
            .setContentText(weather.weather?.getMainDesc(context) ?: "")
            .setContentIntent(
                PendingIntentFactory.fcmNoticePendingIntent(
                    context,
                    "Weather_Today",
                    fcmPush
                )
            )

        val notification = builder.build()
        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode("intent_key_ac_push_id", -2)
        } catch (e: Exception) {
            e.toString()
        }

        return notification
    }

    /**
     * Builds the idle resident notice with a refresh button, showing [news] when one is given (a
     * tap opens it); the caller posts it.
     */
    fun buildRefreshNotification(context: Context, news: News? = null): Notification {
        // Uses the news title when news and its title are both non-null; otherwise it falls back
        // to the click-to-refresh prompt.
        val title = news?.title ?: context.getString(R.string.App_Notification_ClickRefresh)
        val contentView64 = RemoteViews(
            context.packageName,
            R.layout.layout_resident_notification_64
        )
        // Idle state: the progress bar is hidden, the refresh icon shown, and a tap on fly_refresh
        // sends defaultBroadcast. iv_news always gets the loading drawable, even when news is
        // given.
        contentView64.apply {
            setViewVisibility(R.id.pb_refresh, View.GONE)
            setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            setTextViewText(R.id.tv_title, title)
            setOnClickPendingIntent(
                R.id.fly_refresh, PendingIntentFactory.defaultBroadcast(context)
            )
            setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
        }
        // On S and later a 48 variant is filled with the same idle state and the same refresh
        // action.
        var contentView48: RemoteViews? = null
        if (SDK_INT >= Build.VERSION_CODES.S) {
            contentView48 = RemoteViews(
                context.packageName, R.layout.layout_resident_notification_48
            )
            contentView48.apply {
                setViewVisibility(R.id.pb_refresh, View.GONE)
                setViewVisibility(R.id.iv_refresh, View.VISIBLE)
                setTextViewText(R.id.tv_title, title)
                setOnClickPendingIntent(
                    R.id.fly_refresh, PendingIntentFactory.defaultBroadcast(context)
                )
                setImageViewResource(
                    R.id.iv_news, R.drawable.resident_notification_news_loading
                )
            }
        }

        // Night mode recolors the title in both views, with the 48 view only when it exists.
        if (NightModeHelper.isNightMode()) {
            contentView64.setTextColor(
                R.id.tv_title,
                NightModeHelper.colorsFor(context).titleColor
            )
            if (null != contentView48)
                contentView48.setTextColor(
                    R.id.tv_title,
                    NightModeHelper.colorsFor(context).titleColor
                )
        }

        // Posts on the hard-coded "notification_mute_max" channel, which
        // createNotificationChannels creates on O and later. The notice is always silent whatever
        // the DND state.
        val builder =
            NotificationCompat.Builder(context, "notification_mute_max")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setSilent(true)

        builder.setTicker(title)
            .setContentTitle(title)
        // One view serves as both collapsed and expanded content, so the notice looks the same in
        // either state.
        if (SDK_INT >= Build.VERSION_CODES.S && contentView48 != null) {
            builder.setCustomContentView(contentView48)
                .setCustomBigContentView(contentView48)
        } else {
            builder.setCustomContentView(contentView64)
                .setCustomBigContentView(contentView64)
        }
        // A tap on the body opens newsIntent with the fixed codes 10001 and 30001, 0, the given
        // news (possibly null) and an empty eventFun.
        builder
            .setContentIntent(
                PendingIntentFactory.newsIntent(
                    context,
                    10001,
                    30001,
                    0,
                    news,
                    ""
                )
            )
        val notification = builder.build()
        // FLAG_ONGOING_EVENT is added to the built notification's flags, so the notice is marked
        // ongoing.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification
    }

    /**
     * Busy counterpart of buildRefreshNotification, meant to be posted in its place while a
     * refresh runs. The spinner is shown, the refresh icon hidden, the title reads as refreshing,
     * and the body has no tap action.
     */
    fun buildRefreshingNotification(context: Context): Notification {
        val title = context.getString(R.string.App_Notification_Refreshing)
        val contentView64 = RemoteViews(
            context.packageName,
            R.layout.layout_resident_notification_64
        )
        contentView64.apply {
            setViewVisibility(R.id.pb_refresh, View.VISIBLE)
            setViewVisibility(R.id.iv_refresh, View.GONE)
            setTextViewText(R.id.tv_title, title)
            // In the 64 view the refresh area gets no click action while refreshing.
            setOnClickPendingIntent(R.id.fly_refresh, null)
            setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
        }
        var contentView48: RemoteViews? = null
        if (SDK_INT >= Build.VERSION_CODES.S) {
            contentView48 = RemoteViews(
                context.packageName, R.layout.layout_resident_notification_48
            )
            contentView48.apply {
                setViewVisibility(R.id.pb_refresh, View.VISIBLE)
                setViewVisibility(R.id.iv_refresh, View.GONE)
                setTextViewText(R.id.tv_title, title)
                // Request code 30002 with FLAG_UPDATE_CURRENT reuses and updates one broadcast
                // PendingIntent. FLAG_MUTABLE is required to be stated from S; this branch only
                // runs there, so it is always added. If creation throws, the click action becomes
                // null.
                val broadcast = try {
                    PendingIntent.getBroadcast(
                        context,
                        30002,
                        ResidentRefreshReceiver.createIntent(1),
                        PendingIntent.FLAG_UPDATE_CURRENT or
                                if (SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                setOnClickPendingIntent(R.id.fly_refresh, broadcast)
                setImageViewResource(
                    R.id.iv_news, R.drawable.resident_notification_news_loading
                )
            }
        }

        if (NightModeHelper.isNightMode()) {
            contentView64.setTextColor(
                R.id.tv_title,
                NightModeHelper.colorsFor(context).titleColor
            )
            if (null != contentView48)
                contentView48.setTextColor(
                    R.id.tv_title,
                    NightModeHelper.colorsFor(context).titleColor
                )
        }

        val builder =
            NotificationCompat.Builder(context, "notification_mute_max")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notice)
                .setColor(context.getColor(R.color.c5))
                .setSilent(true)

        builder.setTicker(title)
            .setContentTitle(title)
        if (SDK_INT >= Build.VERSION_CODES.S && contentView48 != null) {
            builder.setCustomContentView(contentView48)
                .setCustomBigContentView(contentView48)
        } else {
            builder.setCustomContentView(contentView64)
                .setCustomBigContentView(contentView64)
        }
        // A null content intent means tapping the body of the refreshing notice does nothing.
        builder
            .setContentIntent(null)
        val notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification
    }

    /**
     * Cancels whatever notice is posted under the fixed id 40001.
     */
    fun cancelRefreshNotification() {
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        notificationManager.cancel(40001)
    }

    /**
     * Cancels one notice by id and returns the manager so the caller can chain further calls.
     */
    fun cancelNotification(noticeId: Int): NotificationManagerCompat {
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        notificationManager.cancel(noticeId)
        return notificationManager
    }

    /**
     * Channels exist only from O (API 26), so older systems skip this entirely. It creates the
     * four sound and vibration variants at both MAX and HIGH importance, two resident channels at
     * DEFAULT, and "up_load" at NONE. These ids must match what NotificationChannels.getChannelId
     * returns and the "notification_mute_max" used above. Re-creating an existing channel id does
     * not change its importance.
     */
    fun createNotificationChannels(context: Context) {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createSoundAndVibrationChannel(
                context,
                "notification_sound_vibration_max",
                "Sound And Vibration Max",
                NotificationManager.IMPORTANCE_MAX
            )
            NotificationChannels.createSoundOnlyChannel(
                context,
                "notification_sound_only_max",
                "Only Sound Max",
                NotificationManager.IMPORTANCE_MAX
            )
            NotificationChannels.createVibrationOnlyChannel(
                context,
                "notification_vibration_only_max",
                "Only Vibration Max",
                NotificationManager.IMPORTANCE_MAX
            )
            NotificationChannels.createMuteChannel(
                context,
                "notification_mute_max",
                "Mute Max",
                NotificationManager.IMPORTANCE_MAX
            )
            NotificationChannels.createSoundAndVibrationChannel(
                context,
                "notification_sound_vibration",
                "Sound And Vibration",
                NotificationManager.IMPORTANCE_HIGH
            )
            NotificationChannels.createSoundOnlyChannel(
                context,
                "notification_sound_only",
                "Only Sound",
                NotificationManager.IMPORTANCE_HIGH
            )
            NotificationChannels.createVibrationOnlyChannel(
                context,
                "notification_vibration_only",
                "Only Vibration",
                NotificationManager.IMPORTANCE_HIGH
            )
            NotificationChannels.createMuteChannel(
                context,
                "notification_mute",
                "Mute",
                NotificationManager.IMPORTANCE_HIGH
            )

            NotificationChannels.createChannel(
                context,
                "resident_notification_2",
                "Resident Notification",
                NotificationManager.IMPORTANCE_DEFAULT,
                true
            )
            NotificationChannels.createChannel(
                context,
                "resident_notification_1",
                "Resident Notification",
                NotificationManager.IMPORTANCE_DEFAULT,
                true
            )

            NotificationChannels.createChannel(
                context,
                "up_load",
                "Up Load",
                NotificationManager.IMPORTANCE_NONE,
                false
            )
        }
    }

    /**
     * For each headerList index, a loaded bitmap is used as is. Without one, an empty photo url
     * shows the round logo, and a non-empty url shows a numbered colored background with the
     * commenter's initial. Only indexes 0 to 4 map to slots; later ones fall through the when. The
     * commenter list is parsed again on every iteration.
     */
    private fun setCommentorAvatars(
        remoteView: RemoteViews,
        headerList: ArrayList<Bitmap?>,
        fcmPush: FcmPush
    ) {
        headerList.forEachIndexed { index, bitmap ->
            val commentator = fcmPush.getCommentorListFromJson()?.get(index)
            // Initial example: the name " ana " trims to "ana" and gives "a"; a null commenter, a
            // null name or an empty name gives "U".
            val defaultHeader = commentator?.name?.trim()?.firstOrNull()?.toString() ?: "U"
            when (index) {
                0 -> // 1
                    if (null != bitmap) {
                        remoteView.setImageViewBitmap(
                            R.id.iv_header1,
                            bitmap
                        )
                    } else {
                        val photo = commentator?.photo
                        // A non-empty photo url with a null bitmap gets the letter avatar, while
                        // no url at all gets the app logo. The same rule repeats for each of the
                        // five slots.
                        if (photo.isNullOrEmpty()) {
                            remoteView.setImageViewResource(R.id.iv_header1, R.drawable.ic_logo_round)
                        } else {
                            remoteView.setImageViewResource(R.id.iv_header1, R.drawable.bg_header_1)
                            remoteView.setTextViewText(R.id.tv_header1, defaultHeader)
                        }
                    }
                1 ->// 2
                    if (null != bitmap) {
                        remoteView.setImageViewBitmap(
                            R.id.iv_header2,
                            bitmap
                        )
                    } else {
                        val photo = commentator?.photo
                        if (photo.isNullOrEmpty()) {
                            remoteView.setImageViewResource(R.id.iv_header2, R.drawable.ic_logo_round)
                        } else {
                            remoteView.setImageViewResource(R.id.iv_header2, R.drawable.bg_header_2)
                            remoteView.setTextViewText(R.id.tv_header2, defaultHeader)
                        }
                    }
                2 ->// 3
                    if (null != bitmap) {
                        remoteView.setImageViewBitmap(
                            R.id.iv_header3,
                            bitmap
                        )
                    } else {
                        val photo = commentator?.photo
                        if (photo.isNullOrEmpty()) {
                            remoteView.setImageViewResource(R.id.iv_header3, R.drawable.ic_logo_round)
                        } else {
                            remoteView.setImageViewResource(R.id.iv_header3, R.drawable.bg_header_3)
                            remoteView.setTextViewText(R.id.tv_header3, defaultHeader)
                        }
                    }
                3 ->// 4
                    if (null != bitmap) {
                        remoteView.setImageViewBitmap(
                            R.id.iv_header4,
                            bitmap
                        )
                    } else {
                        val photo = commentator?.photo
                        if (photo.isNullOrEmpty()) {
                            remoteView.setImageViewResource(R.id.iv_header4, R.drawable.ic_logo_round)
                        } else {
                            remoteView.setImageViewResource(R.id.iv_header4, R.drawable.bg_header_4)
                            remoteView.setTextViewText(R.id.tv_header4, defaultHeader)
                        }
                    }
                4 ->// 5
                    if (null != bitmap) {
                        remoteView.setImageViewBitmap(
                            R.id.iv_header5,
                            bitmap
                        )
                    } else {
                        val photo = commentator?.photo
                        if (photo.isNullOrEmpty()) {
                            remoteView.setImageViewResource(R.id.iv_header5, R.drawable.ic_logo_round)
                        } else {
                            remoteView.setImageViewResource(R.id.iv_header5, R.drawable.bg_header_5)
                            remoteView.setTextViewText(R.id.tv_header5, defaultHeader)
                        }
                    }
            }
        }
    }

    /**
     * newsType 3 shows the video icon and 4 the audio icon in iv_type. Every other value sets
     * iv_type to GONE explicitly, so the result does not depend on the layout's default
     * visibility.
     */
    private fun setNewsTypeIcon(remoteView: RemoteViews, fcmPush: FcmPush) {
        when (fcmPush.newsType) {
            3 -> {
                remoteView.setViewVisibility(
                    R.id.iv_type,
                    View.VISIBLE
                )
                remoteView.setImageViewResource(
                    R.id.iv_type,
                    R.drawable.icon_video
                )
            }
            4 -> {
                remoteView.setViewVisibility(
                    R.id.iv_type,
                    View.VISIBLE
                )
                remoteView.setImageViewResource(
                    R.id.iv_type,
                    R.drawable.ic_audio_frequency_list
                )
            }
            else -> {
                remoteView.setViewVisibility(
                    R.id.iv_type,
                    View.GONE
                )
            }
        }
    }

    /**
     * Same icon rule as setNewsTypeIcon, driven by News flags instead of newsType. Video is
     * checked first, so news flagged as both video and voice shows the video icon.
     */
    @Suppress("Unused")
    fun setVideoOrVoiceIcon(remoteView: RemoteViews, news: News) {
        when {
            news.isVideoNews -> {
                remoteView.setViewVisibility(
                    R.id.iv_type,
                    View.VISIBLE
                )
                remoteView.setImageViewResource(
                    R.id.iv_type,
                    R.drawable.icon_video
                )
            }
            news.isVoiceNews -> {
                remoteView.setViewVisibility(
                    R.id.iv_type,
                    View.VISIBLE
                )
                remoteView.setImageViewResource(
                    R.id.iv_type,
                    R.drawable.ic_audio_frequency_list
                )
            }
            else -> {
                remoteView.setViewVisibility(R.id.iv_type, View.GONE)
            }
        }
    }

    /**
     * style picks the target view: 2 uses iv_type_2, 3 uses iv_type_3, and any other value uses
     * iv_type. Within each branch the order is video, then voice, then hidden.
     */
    fun setTypeIconForStyle(remoteView: RemoteViews, news: News, style: Int) {
        when (style) {
            2 -> {
                when {
                    news.isVideoNews -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type_2,
                            View.VISIBLE
                        )
                        remoteView.setImageViewResource(
                            R.id.iv_type_2,
                            R.drawable.icon_video
                        )
                    }
                    news.isVoiceNews -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type_2,
                            View.VISIBLE
                        )
                        remoteView.setImageViewResource(
                            R.id.iv_type_2,
                            R.drawable.ic_audio_frequency_list
                        )
                    }
                    else -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type_2,
                            View.GONE
                        )
                    }
                }
            }
            3 -> {
                when {
                    news.isVideoNews -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type_3,
                            View.VISIBLE
                        )
                        remoteView.setImageViewResource(
                            R.id.iv_type_3,
                            R.drawable.icon_video
                        )
                    }
                    news.isVoiceNews -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type_3,
                            View.VISIBLE
                        )
                        remoteView.setImageViewResource(
                            R.id.iv_type_3,
                            R.drawable.ic_audio_frequency_list
                        )
                    }
                    else -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type_3,
                            View.GONE
                        )
                    }
                }
            }
            else -> {
                when {
                    news.isVideoNews -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type,
                            View.VISIBLE
                        )
                        remoteView.setImageViewResource(
                            R.id.iv_type,
                            R.drawable.icon_video
                        )
                    }
                    news.isVoiceNews -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type,
                            View.VISIBLE
                        )
                        remoteView.setImageViewResource(
                            R.id.iv_type,
                            R.drawable.ic_audio_frequency_list
                        )
                    }
                    else -> {
                        remoteView.setViewVisibility(
                            R.id.iv_type,
                            View.GONE
                        )
                    }
                }
            }
        }
    }

    /**
     * Tries firstUrl, and if that yields no bitmap, tries fallbackUrl. block is called only with a
     * non-null bitmap, so when both loads fail the caller never hears back.
     */
    fun loadNewsImage(
        news: News,
        width: Float,
        height: Float,
        block: (Bitmap) -> Unit
    ) {
        // For a custom push with an image url, both tries use that url. Otherwise the first try
        // uses orgImgUrl and the second imgUrl.
        var url =
            if (news.isCustomNewsForPush) news.customInfoFromJson?.imgUrl else null
        val firstUrl = url ?: news.orgImgUrl
        url =
            if (news.isCustomNewsForPush) news.customInfoFromJson?.imgUrl else null
        val fallbackUrl = url ?: news.imgUrl
        // falls back to the second image url when the first one cannot be loaded
        loadBitmap(firstUrl, width, height) { bitmap ->
            bitmap?.let(block) ?: loadBitmap(fallbackUrl, width, height) { it?.let { block(it) } }
        }
    }

    fun loadAvatarBitmap(
        imgUrl: String,
        width: Float,
        block: (Bitmap?) -> Unit
    ) {
        // Avatars are requested at the given width with a fixed height of 180. Unlike
        // loadNewsImage, block also receives null on failure.
        loadBitmap(imgUrl, width, 180f) { block(it) }
    }

    fun loadBitmap(
        imgUrl: String,
        width: Float,
        height: Float,
        block: (Bitmap?) -> Unit
    ) {
        // Each call launches on a new scope built from Dispatchers.IO plus CoroutineScopes, so the
        // load is not tied to any screen's lifecycle.
        CoroutineScope(Dispatchers.IO + CoroutineScopes).launch {
            val resource = try {
                // submit(...).get() blocks the IO worker until the image loader finishes. Sizes
                // are truncated by toInt, so 120.7f becomes 120. Any Throwable, including a failed
                // load, becomes null.
                requestManager.asBitmap()
                    .load(imgUrl)
                    .submit(width.toInt(), height.toInt())
                    .get()
            } catch (e: Throwable) {
                null
            }
            // The callback always runs on the main thread, with either the bitmap or null.
            withContext(Dispatchers.Main) {
                block(resource)
            }
        }
    }
}
