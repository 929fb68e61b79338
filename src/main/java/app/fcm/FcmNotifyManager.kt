/*
 * Keeps the app's notification shade under a configured size and stores received push items in the
 * local database. cancelExcessNotices reads the live notifications from the system
 * NotificationManager and sorts them oldest first with NotificationTimeComparator. It then splits
 * their ids into two shared lists and either clears the shade or cancels one notification. Its two
 * limits come from the app config stored in MMKV and are cached on NewsApplication, where -1 means
 * not yet loaded. Push writes run fire-and-forget on the IO scope, while reads are suspend calls
 * that return an empty list on failure.
 */
package app.fcm

import android.app.NotificationManager
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import json.JsonConverter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

object FcmNotifyManager {
    /**
     * This is a getter, not a stored value, so each use calls NewsDb.getInstance again with the
     * application instance.
     */
    private val newsDb: NewsDb get() = NewsDb.getInstance(NewsApplication.appHelper.getInstance())

    /**
     * The first four values equal the codes that the lock, always-on, bright and unlock getters
     * below pass to getPushes; no constant here is read inside this object.
     */
    const val LOCK_TYPE = 1
    const val ALWAYS_ON_TYPE = 2
    const val BRIGHT_TYPE = 3
    const val UNLOCK_TYPE = 4
    const val typeFive = 5
    const val typeSix = 6
    const val typeSeven = 7
    const val typeEight = 8
    const val typeNine = 9
    const val typeTen = 10
    const val typeEleven = 11
    const val typeTwelve = 12
    const val typeThirteen = 13

    /**
     * Counts all of this app's notifications currently shown, whatever their id; "notification" is
     * the NOTIFICATION_SERVICE name.
     */
    fun activeNoticeCount(): Int {
        val notificationManager2: NotificationManager =
            NewsApplication.appHelper.getInstance()
                .getSystemService("notification") as NotificationManager
        return notificationManager2.getActiveNotifications().size
    }

    /**
     * These scratch lists are cleared and refilled on every pass of cancelExcessNotices, and
     * nothing else in this object reads them.
     */
    private val otherPushIds = arrayListOf<Int>()
    private val zeroIdPushIds = arrayListOf<Int>()

    fun cancelExcessNotices() {
        activeNoticeCount()
        val activePushCount = activeNoticeCount()
        // The limit is read once from the stored app config and then cached
        if (NewsApplication.cachedLaunchCount == -1) {
            // A missing key, an empty value or unparsable JSON all give a null config, so the
            // limit falls back to 20.
            val config = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_app_config")
                } catch (e: Exception) {
                    null
                } ?: ""
                JsonConverter.getGson().fromJson(json, AppConfig::class.java)
            } catch (e: Exception) {
                null
            }
            NewsApplication.cachedLaunchCount = config?.maxNoticeShowSize ?: 20
        }
        val cachedLaunchCount =
            NewsApplication.cachedLaunchCount
        // Example: with the default limit of 20, nothing happens at 19 active notifications; at 20
        // or more the trimming below runs once.
        if (activePushCount >= cachedLaunchCount) {
            val notificationManager =
                NewsApplication.appHelper.getInstance().getSystemService("notification") as NotificationManager

            val statusBarNotifications = notificationManager.activeNotifications
            try {
                // Ascending postTime puts the oldest notification first, so the first entry of
                // otherPushIds later is the oldest eligible one.
                if (statusBarNotifications.size > 1) {
                    statusBarNotifications.sortWith(NotificationTimeComparator())
                }
                otherPushIds.clear()
                zeroIdPushIds.clear()

                for (key in statusBarNotifications) {
                    DateHelper.formatDateTime(key.postTime)
                    if (key.id == 0) {
                        zeroIdPushIds.add(key.id)
                    } else {
                        // 20019 is kept out of both lists
                        if (key.id == 20019) {
                            continue
                        } else {
                            otherPushIds.add(key.id)
                        }
                    }
                }
            } catch (th2: Throwable) {
                // If sorting or collecting fails partway, the lists stay partly filled and the
                // size check below still runs on them.
                th2.printStackTrace()
            }
            val zeroIdSize =
                zeroIdPushIds.size
            if (NewsApplication.cachedMaxSysNoticeShowSize == -1) {
                val config = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_app_config")
                    } catch (e: Exception) {
                        null
                    } ?: ""
                    JsonConverter.getGson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    null
                }
                // This uses the same -1 sentinel and fallback as the first limit, with 10 as the
                // default for the id-0 count.
                NewsApplication.cachedMaxSysNoticeShowSize = config?.maxSysNoticeShowSize ?: 10
            }
            val maxSysNoticeShowSize =
                NewsApplication.cachedMaxSysNoticeShowSize
            // With the default of 10, ten id-0 notifications clear everything; with fewer, at most
            // one notification is removed.
            if (zeroIdSize >= maxSysNoticeShowSize) {
                notificationManager.cancelAll()
            } else {
                // Example: 25 shown, 3 of them with id 0, limit 10: since 3 < 10, only the oldest
                // notification whose id is neither 0 nor 20019 is cancelled; if there is none,
                // nothing is removed.
                otherPushIds.firstOrNull()?.let { notificationManager.cancel(it) }
            }
        }

    }

    fun saveFcmPushNews(news: FcmPush) {
        // The call returns at once and the insert runs later on the IO scope; errors are only
        // printed, so callers cannot tell whether the row was stored.
        CoroutineScopes.ioScope.launch {
            try {
                newsDb.getFeedDao().insertPush(news)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun delFcmPushNewsByPushId(pushId: String) {
        // Like saveFcmPushNews, this is fire-and-forget: the delete runs later and any failure is
        // only printed.
        CoroutineScopes.ioScope.launch {
            try {
                newsDb.getFeedDao().deletePush(pushId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes the saved pushes of this type.
     */
    suspend fun delFcmPushNewsByNoticeType(type: String?) {
        try {
            // The DAO call here is markPushRead for the given type; any error is printed and
            // swallowed, so the caller gets no signal.
            newsDb.getFeedDao().markPushRead(type ?: "")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun getAnySatusPushOrder(): List<FcmPush> {
        val notices = mutableListOf<FcmPush>()
        try {
            // Returns a new list of the rows getPushes gives for code 0, or an empty list if the
            // DAO returns null, nothing, or throws; the four getters below follow the same
            // pattern.
            val list = newsDb.getFeedDao().getPushes(0)
            if (!list.isNullOrEmpty()) {
                notices.addAll(list)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return notices
    }

    suspend fun getAllLockPushOrder(): List<FcmPush> {
        val notices = mutableListOf<FcmPush>()
        try {
            // Code 1 is the value of LOCK_TYPE.
            val list = newsDb.getFeedDao().getPushes(1)
            if (!list.isNullOrEmpty()) {
                notices.addAll(list)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return notices
    }

    suspend fun getAlwaysOnPushOrder(): List<FcmPush> {
        val notices = mutableListOf<FcmPush>()
        try {
            // Code 2 is the value of ALWAYS_ON_TYPE.
            val list = newsDb.getFeedDao().getPushes(2)
            if (!list.isNullOrEmpty()) {
                notices.addAll(list)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return notices
    }

    suspend fun getBrightPushOrder(): List<FcmPush> {
        val notices = mutableListOf<FcmPush>()
        try {
            // Code 3 is the value of BRIGHT_TYPE.
            val list = newsDb.getFeedDao().getPushes(3)
            if (!list.isNullOrEmpty()) {
                notices.addAll(list)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return notices
    }

    suspend fun getAllUnlockPushOrder(): List<FcmPush> {
        val notices = mutableListOf<FcmPush>()
        try {
            // Code 4 is the value of UNLOCK_TYPE.
            val list = newsDb.getFeedDao().getPushes(4)
            if (!list.isNullOrEmpty()) {
                notices.addAll(list)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return notices
    }

}

/** The name the election reminders use for it. */
typealias NoticeManager = FcmNotifyManager
