/*
 * Builds PendingIntents for notification taps and broadcasts. Activity intents open MainActivity
 * through its factory methods, or NotifySplashActivity with explicit extras. Every builder adds
 * FLAG_IMMUTABLE on API 31 and later, where a mutability flag must be given, together with
 * FLAG_UPDATE_CURRENT. With that flag, a later call using the same request code and a matching
 * intent replaces the extras of the existing PendingIntent. Request codes are built from notice
 * codes, push actions and item ids so that different notifications stay apart.
 */
package app.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.tts.ResidentRefreshReceiver
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity

/**
 * PendingIntent 工厂，根据 Android 版本处理 FLAG_IMMUTABLE。
 */
internal object PendingIntentFactory {

    // ========== News 相关 PendingIntent ==========

    fun newsPendingIntent(
        context: Context,
        noticeId: Int,
        code: Int,
        news: News,
        eventFun: String
    ): PendingIntent? {
        // The push action comes from the comment count: 9 comments give 1 and 10 give 2. With code
        // 30001 and 12 comments, the request code is 30001 + 2 = 30003.
        val pushAction = if (news.commentCount < 10) 1 else 2
        return newsIntent(context, noticeId, code, pushAction, news, eventFun)
    }

    fun newsIntent(
        context: Context,
        noticeId: Int,
        code: Int,
        pushAction: Int,
        news: News?,
        funEvent: String
    ): PendingIntent? {
        // Maps the notice code to the from value passed to MainActivity.getIntent. 30003 and any
        // unlisted code both give 3.
        val from = when (code) {
            30001 -> 2
            30003 -> 3
            30017 -> 15
            30024 -> 20
            30010 -> 10
            30011 -> 100016
            30014 -> 12
            30015 -> 14
            else -> 3
        }
        val intent = MainActivity.getIntent(noticeId, from, news, 0, pushAction, funEvent)
        // Adding pushAction gives the same notice code separate PendingIntents for different
        // actions.
        val requestCode = code + pushAction
        var pendingIntent: PendingIntent? = null
        // Any Throwable from getActivity is printed and null is returned, so callers must handle a
        // null PendingIntent.
        try {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * Fixed values: notice id 10004, code 30017 (from 15), push action 5. The request code is
     * 30017 + 5 = 30022.
     */
    fun newsRetainPendingIntent(context: Context, news: News): PendingIntent? {
        return newsIntent(
            context,
            10004,
            30017,
            5,
            news,
            "Retain"
        )
    }

    // ========== FCM 相关 PendingIntent ==========

    fun fcmPendingIntent(
        context: Context,
        code: Int,
        news: FcmPush,
        eventFun: String
    ): PendingIntent? {
        // Same comment-count threshold as newsPendingIntent. Here code is passed on as fcmIntent's
        // noticeId.
        val pushAction = if (news.commentCount < 10) 1 else 2
        return fcmIntent(context, code, pushAction, news, eventFun)
    }

    /**
     * Like and collect share code 30015 and differ only in push action, 3 versus 4. Their request
     * codes therefore differ by one for the same push.
     */
    fun likePendingIntent(context: Context, news: FcmPush, eventFun: String): PendingIntent? {
        return fcmIntent(context, 30015, 3, news, eventFun)
    }

    fun collectPendingIntent(context: Context, news: FcmPush, eventFun: String): PendingIntent? {
        return fcmIntent(context, 30015, 4, news, eventFun)
    }

    /**
     * Uses code 30024 (from 20) and push action 6.
     */
    fun notInterestedPendingIntent(context: Context, news: FcmPush, eventFun: String): PendingIntent? {
        return fcmIntent(context, 30024, 6, news, eventFun)
    }

    fun fcmIntent(
        context: Context,
        noticeId: Int,
        pushAction: Int,
        fcmPush: FcmPush,
        eventFun: String
    ): PendingIntent? {
        // Same table as in newsIntent, but a separate copy: changing one does not change the
        // other.
        val from = when (noticeId) {
            30001 -> 2
            30003 -> 3
            30017 -> 15
            30024 -> 20
            30010 -> 10
            30011 -> 100016
            30014 -> 12
            30015 -> 14
            else -> 3
        }
        // 以可序列化的 Integer 形式写入
        val pushActionExtra: Int? = pushAction
        // The Intent is built on the application context from NewsApplication.appHelper. The
        // context parameter is used only by getActivity.
        val intent = Intent(NewsApplication.appHelper.context, NotifySplashActivity::class.java)
        intent.putExtra("intent_param_from", from)
        intent.putExtra("intent_param_from_fcm_push", true)
        intent.putExtra("intent_key_push_action", pushActionExtra)
        intent.putExtra("intent_key_function_event", eventFun)
        intent.putExtra("intent_key_push_id", fcmPush.pushId)
        intent.putExtra("intent_key_notice_id", fcmPush.noticeId)
        intent.putExtra("intent_key_notice_type", fcmPush.noticeType)
        intent.putExtra("jump_page", fcmPush.jumpPape)
        // objType and resId are converted to Int, and newsId to Long. newsId is also written
        // unconverted under jump_param1.
        intent.putExtra("intent_param_news_obj_type", fcmPush.objType.toInt())
        intent.putExtra("intent_param_news_id", fcmPush.newsId.toLong())
        intent.putExtra("jump_param1", fcmPush.newsId)
        intent.putExtra("intent_param_res_id", fcmPush.resId.toInt())
        // Example: like with fcmPush.noticeId 7 gives 30015 + 7 + 3 = 30025. Calls whose sums are
        // equal share one PendingIntent, and the latest extras win.
        val requestCode = noticeId + fcmPush.noticeId + pushAction
        var pendingIntent: PendingIntent? = null
        // On failure the Throwable is printed and null is returned.
        try {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * A null fcmPush leaves the push id, notice id and notice type extras null. The fixed request
     * code 30005 makes every call share one PendingIntent, and FLAG_UPDATE_CURRENT keeps the
     * latest extras.
     */
    fun fcmNoticePendingIntent(context: Context, funEvent: String?, fcmPush: FcmPush?): PendingIntent? {
        val pushId = fcmPush?.pushId
        val noticeId = fcmPush?.noticeId
        val noticeType = fcmPush?.noticeType
        val intent = Intent(NewsApplication.appHelper.context, NotifySplashActivity::class.java)
        intent.putExtra("intent_param_from", 5)
        intent.putExtra("intent_key_push_id", pushId)
        intent.putExtra("intent_key_notice_id", noticeId)
        intent.putExtra("intent_key_notice_type", noticeType)
        intent.putExtra("intent_key_function_event", funEvent)
        var pendingIntent: PendingIntent? = null
        try {
            pendingIntent = PendingIntent.getActivity(
                context,
                30005,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    // ========== Main Activity PendingIntent ==========

    fun mainActivityPendingIntent(
        context: Context,
        needSetArrowUp: Boolean,
        pushId: String,
        news: News?
    ): PendingIntent? {
        val newsId = news?.id
        val objId = news?.newsId
        val objType = news?.noticeType
        // A null news returns null before any intent is built.
        if (news == null) return null
        var pendingIntent: PendingIntent? = null
        // needSetArrowUp chooses from 21, otherwise 7. The value goes to
        // MainActivity.getPushIntent with the push fields of news.
        val from = if (needSetArrowUp) {
            21
        } else {
            7
        }
        val intent = MainActivity.getPushIntent(
            from,
            pushId,
            news.noticeType,
            news.jumpPape,
            news.pushGroup,
            news.objType,
            news.newsId,
            news.resId
        )
        // Example: news.id 12 gives the request code 12 + 30007 = 30019.
        val requestCode = news.id.toInt() + 30007
        try {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    // ========== History Today PendingIntent ==========

    fun historyTodayPendingIntent(context: Context, news: News): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        val newsId = news.id
        val objType = news.noticeType
        val objId = news.newsId
        val jumpPage = news.jumpPape
        // Opens NotifySplashActivity with from 24, notice id 10008 and the function event
        // HistoryTodayNews.
        val intent = Intent(NewsApplication.appHelper.context, NotifySplashActivity::class.java)
        intent.putExtra("intent_param_from", 24)
        intent.putExtra("intent_param_from_fcm_push", true)
        intent.putExtra("intent_key_push_action", intent.action)
        intent.putExtra("intent_key_function_event", "HistoryTodayNews")
        intent.putExtra("intent_key_push_id", news.pushId)
        intent.putExtra("intent_key_notice_id", 10008)
        intent.putExtra("intent_key_notice_type", news.noticeType)
        intent.putExtra("jump_page", news.jumpPape)
        intent.putExtra("intent_param_news_obj_type", news.objType)
        intent.putExtra("intent_param_news_id", news.newsId)
        // jump_param1 carries newsId as a String, while intent_param_news_id carries it
        // unconverted.
        intent.putExtra("jump_param1", news.newsId.toString())
        intent.putExtra("intent_param_res_id", news.resId)
        // Example: news.id 5 gives the request code 5 + 30025 = 30030.
        val requestCode = newsId.toInt() + 30025
        try {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    // ========== Election PendingIntent ==========

    fun electionPendingIntent(context: Context, electionSchedule: ElectionSchedule): PendingIntent? {
        // The intent carries no schedule fields: only from 26, notice id 10009 and the push group.
        // The schedule's id is used only for the request code.
        val intent = Intent(NewsApplication.appHelper.context, NotifySplashActivity::class.java)
        intent.putExtra("intent_param_from", 26)
        intent.putExtra("intent_key_notice_id", 10009)
        intent.putExtra("intent_key_push_group", "notification_sound_vibration_max")
        // Example: schedule id 3 gives the request code 3 + 30030.
        val requestCode = electionSchedule.id + 30027
        var pendingIntent: PendingIntent? = null
        try {
            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    // ========== Broadcast PendingIntent ==========

    fun defaultBroadcast(context: Context): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        try {
            // Fixed request code 30002, so every call reuses one broadcast PendingIntent for
            // ResidentRefreshReceiver.createIntent(1).
            pendingIntent = PendingIntent.getBroadcast(
                context,
                30002,
                ResidentRefreshReceiver.createIntent(1),
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    fun actionBroadcast(context: Context, notificationId: Int): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        try {
            // Action-only intent with the notification id as an extra. Because the request code is
            // notificationId, each notification id gets its own PendingIntent.
            var intent = Intent("INTENT_KEY_FROM")
            intent.putExtra("INTENT_KEY_ID", notificationId)
            pendingIntent = PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }
}
