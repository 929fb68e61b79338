/*
 * Keeps one stored record of the morning, history and evening news notices (types 1, 2 and 3) and
 * posts them as media-style notifications. The fetch methods take the first item of a feed, store
 * it in the news database and return what the repository gives back. saveNotified then puts a
 * NewsNotice for that type into the NotificationState, which is kept as Gson JSON in the default
 * MMKV under one key. postNotification reads that record and sends the notice on the main thread,
 * and markClicked sets its clicked flag. Both saveNotified and markClicked stamp
 * lastNotificationTime, which resetRecords compares with the current day before it clears the
 * record.
 */
package app.notify

import android.graphics.BitmapFactory
import android.util.Log
import app.api.ApiServiceHolder
import app.deeplink.DateHelper
import json.JsonConverter
import app.news.repository.NewsRepository
import app.push.ContextMerger
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import android.graphics.Bitmap
import app.deeplink.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

object NewsNotifier {
    /**
     * Single MMKV key under which the whole NotificationState is stored as JSON.
     */
    private const val KEY_MEDIA_STYLE_RECORD = "MEDIA_STYLE_RECORD"

    @JvmStatic
    fun resetRecords() {
        val currentTime = System.currentTimeMillis()

        // 检查上次推送时间是否是同一天
        val state = getNotificationState()
        state.toString()
        val lastNotificationTime = state?.lastNotificationTime ?: 0L
        val isSameDay =
            DateHelper.isSameDay(currentTime, lastNotificationTime)

        // 如果不是同一天，清空所有记录
        if (lastNotificationTime == 0L || !isSameDay && currentTime > lastNotificationTime) {
            // Cancelling is wrapped so that a failure is only printed and the fresh record below
            // is still saved; each filled slot cancels its own notification id.
            runCatching {
                state?.apply {
                    // 移除之前通知
                    if (morning != null) {
                        NotificationHelper.cancelNotification(10010)
                    }
                    if (history != null) {
                        NotificationHelper.cancelNotification(10008)
                    }
                    if (evening != null) {
                        NotificationHelper.cancelNotification(10007)
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }

            // An empty state has lastNotificationTime 0, so every later call resets again until
            // saveNotified or markClicked stamps a time.
            val newState = NotificationState()
            saveNotificationState(newState)
            newState.toString()
            randomEmoji()
        }
    }

    /**
     * Built once when the object is first initialised, so NewsApplication.getInstance() must
     * already return the application by then.
     */
    private val repository = run {
        val application = NewsApplication.getInstance()
        val newsDb = NewsDb.getInstance(application)
        NewsRepository(newsDb)
    }

    /**
     * Returns null on a failed request, a null body or an empty list; otherwise it keeps only the
     * first item of the morning feed.
     */
    suspend fun fetchMorningNews(): News? {
        val (data, throwable) = ApiServiceHolder.safeRequest(block = MorningNewsRetCoroutine)
        if (throwable != null || data == null) {
            Log.e("MediaStyleNotification", "morning news ${throwable?.message}")
            return null
        }

        val paperList = data.data
        if (paperList == null || paperList.list.isNullOrEmpty()) {
            return null
        }

        // Sets type to "follow" and newsType to the mediaId text before saving; the lookup below
        // uses these same three fields as its key.
        val news = paperList.list[0].also {
            it.type = "follow"
            it.newsType = it.mediaId.toString()
        }
        repository.saveNews(news)

        // Returns what the repository gives for that key rather than the object just saved.
        return repository.getNews(
            news.newsId,
            news.type,
            news.newsType
        ).also { it.toString() }
    }

    /**
     * Same steps as fetchMorningNews, against the history feed.
     */
    suspend fun fetchHistoryNews(): News? {
        val (data, throwable) = ApiServiceHolder.safeRequest(block = HistoryNewsRetCoroutine)
        if (throwable != null || data == null) {
            Log.e("MediaStyleNotification", "history news ${throwable?.message}")
            return null
        }

        val responseList = data.data
        if (responseList == null || responseList.list.isNullOrEmpty()) {
            return null
        }

        val news = responseList.list[0].also {
            it.type = "follow"
            it.newsType = it.mediaId.toString()
        }
        repository.saveNews(news)

        return repository.getNews(
            news.newsId,
            news.type,
            news.newsType
        ).also { it.toString() }
    }

    /**
     * Same steps as fetchMorningNews, against the evening feed.
     */
    suspend fun fetchEveningNews(): News? {
        val (data, throwable) = ApiServiceHolder.safeRequest(block = EveningNewsRetCoroutine)
        if (throwable != null || data == null) {
            Log.e("MediaStyleNotification", "evening news ${throwable?.message}")
            return null
        }
        val paperList = data.data
        if (paperList == null || paperList.list.isNullOrEmpty()) {
            return null
        }
        val news = paperList.list[0].also {
            it.type = "follow"
            it.newsType = it.mediaId.toString()
        }
        repository.saveNews(news)
        return repository.getNews(
            news.newsId,
            news.type,
            news.newsType
        ).also { it.toString() }
    }

    /**
     * Replaces the slot for type 1, 2 or 3 with a new, shown and unclicked NewsNotice that gets a
     * fresh emoji. Any other type leaves the slots alone but still stamps the time and saves.
     */
    @JvmStatic
    fun saveNotified(type: Int, news: News) {
        // With no readable record it starts from an empty state, so only this slot ends up filled.
        val state = getNotificationState() ?: NotificationState()
        val emoji = randomEmoji()
        // 1 早间新闻，2 历史新闻，3 晚间新闻
        when (type) {
            1 -> state.morning = NewsNotice(
                news = news,
                emoji = emoji
            )

            2 -> state.history = NewsNotice(
                news = news,
                emoji = emoji
            )

            3 -> state.evening = NewsNotice(
                news = news,
                emoji = emoji
            )
        }
        // Stamping the current time makes resetRecords treat this record as today's until the date
        // changes.
        state.lastNotificationTime = System.currentTimeMillis()
        saveNotificationState(state)
        state.toString()
    }

    /**
     * Random.nextInt(size) yields 0 up to size minus one, so every entry of EMOJIS is equally
     * likely; the list must not be empty.
     */
    fun randomEmoji(): String {
        val index = Random.nextInt(EMOJIS.size)
        return EMOJIS[index]
    }

    /**
     * 发送推送
     */
    suspend fun postNotification(type: Int, silent: Boolean) {
        val applicationContext = NewsApplication.getInstance()
        val typeId = ContextMerger.getIconRes(type)
        // The large icon is decoded from the per-type resource that ContextMerger returns, before
        // the record is checked.
        val largeIcon = BitmapFactory.decodeResource(applicationContext.resources, typeId)

        // 尝试从存储中读取之前的通知，看该类型下是否已经推送过
        val state = getNotificationState() ?: return

        // 如果有这种类型的新闻，把这条新闻发送推送
        val notice = when (type) {
            // Types outside 1 to 3 throw NoWhenBranchMatchedException, and an empty slot returns
            // without posting.
            1 -> state.morning
            2 -> state.history
            3 -> state.evening
            else -> throw NoWhenBranchMatchedException()
        } ?: return

        // Sending runs on the main dispatcher, and the caller's dispatcher is restored when it
        // returns.
        withContext(Dispatchers.Main) {
            sendNotification(type = type, silent = silent, notice = notice, icon = largeIcon)
        }
    }

    /**
     * Builds a MediaStylePushCoroutine for this notice and invokes it with the current scope,
     * which postNotification supplies on the main dispatcher.
     */
    private suspend fun CoroutineScope.sendNotification(type: Int, silent: Boolean, notice: NewsNotice, icon: Bitmap) =
        MediaStylePushCoroutine(type, silent, notice, icon)(this)

    /** Posts the media-style notice of the current time window, off the caller's thread. */
    @JvmStatic
    fun doMediaStylePush() {
        CoroutineScopes.appScope.launch { pushMediaStyleNotification() }
    }

    /** Posts again, silently, the notices shown today and not yet clicked. */
    @JvmStatic
    fun recoverMediaStyle() {
        CoroutineScopes.appScope.launch { recoverMediaStyleNotification() }
    }

    /**
     * Sets clicked on the slot of type 1, 2 or 3, which makes its isPending false. An empty slot
     * or any other type changes no notice, yet the record is still saved with a new timestamp.
     */
    fun markClicked(type: Int) {
        val state = getNotificationState() ?: NotificationState()
        state.toString()
        when (type) {
            1 -> state.morning?.clicked = true
            2 -> state.history?.clicked = true
            3 -> state.evening?.clicked = true
        }
        // For example, a click at 00:10 on a notice pushed at 21:00 restamps the record, so
        // resetRecords keeps it through the new day.
        state.lastNotificationTime = System.currentTimeMillis()
        saveNotificationState(state)
        state.toString()
    }

    /**
     * Reads the JSON under KEY_MEDIA_STYLE_RECORD and parses it with Gson. Any read or parse
     * exception gives null, and callers treat null as no record.
     */
    private fun getNotificationState(): NotificationState? {
        return try {
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString(KEY_MEDIA_STYLE_RECORD)
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            JsonConverter.getGson().fromJson(json, NotificationState::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * Writes the whole state as JSON under KEY_MEDIA_STYLE_RECORD, replacing the previous record.
     * Exceptions are caught and not rethrown, so callers are never told that a write failed.
     */
    private fun saveNotificationState(state: NotificationState) {
        try {
            MMKV.defaultMMKV()
            val json = JsonConverter.getGson().toJson(state)
            try {
                MMKV.defaultMMKV().encode(KEY_MEDIA_STYLE_RECORD, json)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Pool that randomEmoji draws from; each new NewsNotice stores one entry.
     */
    private val EMOJIS = listOf(
        "\ud83c\udf04", "\ud83c\udf40", "\u2618\ufe0f", "\ud83c\udf43", "\ud83c\udf3f",
        "\ud83e\udd66", "\ud83d\udcab", "\ud83d\udd67", "\ud83d\udc25", "\ud83c\udf7f", "\ud83c\udfa5",
        "\ud83d\udca8", "\ud83d\udc50", "\ud83c\udf3b", "\u2601\ufe0f", "\ud83d\udc3e", "\ud83d\udd4a\ufe0f",
        "\ud83e\uddd0", "\ud83d\udc07", "\ud83e\udd81", "\ud83d\udc22", "\ud83e\udd8b", "\ud83e\udd8a",
        "\ud83d\udc31", "\ud83e\uddf8", "\ud83e\udd94", "\ud83e\udd8c", "\ud83d\udc3c", "\ud83d\udc3f\ufe0f",
        "\ud83d\udc08", "\ud83d\udc2f", "\ud83e\udd9c", "\ud83d\udc23", "\ud83d\ude02", "\ud83e\udd2d",
        "\ud83d\ude33", "\ud83d\udd76", "\ud83d\udc9e", "\ud83e\udd21", "\ud83d\ude09", "\ud83e\udd2f",
        "\u26a0\ufe0f", "\ud83e\udd85", "\ud83d\ude32", "\u26a1", "\ud83c\udf88", "\ud83d\ude1b",
        "\ud83d\udc63", "\ud83d\udc41\ufe0f", "\u2757", "\ud83d\udc4c", "\ud83d\udc4a", "\ud83c\udf1e",
        "\ud83c\udf3e", "\ud83d\udcb5", "\ud83d\udcb0", "\ud83d\udcb3", "\ud83d\ude0b", "\ud83d\udc8b",
        "\ud83e\udd28", "\ud83c\udfaf", "\ud83d\ude16", "\ud83d\ude1c", "\ud83e\udd23", "\ud83d\ude01",
        "\ud83d\ude2f", "\ud83e\udd1b", "\ud83d\ude19", "\ud83e\udd29", "\ud83c\udf6a", "\ud83e\udd18",
        "\ud83d\udc0e", "\ud83d\udc3d", "\ud83d\ude04", "\ud83e\uddc0", "\ud83d\udc1a", "\ud83c\udf56",
        "\ud83c\udf6c", "\ud83e\udd24", "\ud83e\udd50", "\ud83e\udd17", "\u2764\ufe0f", "\ud83d\udcaa",
        "\ud83d\udd25", "\u2600\ufe0f", "\ud83d\ude18", "\ud83c\udf31", "\ud83d\udc96", "\ud83d\udc90",
        "\ud83c\udf37", "\ud83c\udf39", "\ud83c\udf38", "\ud83c\udf3a", "\ud83c\udf89", "\ud83e\udd73",
        "\ud83c\udf8a", "\ud83c\udf81", "\ud83d\udca5", "\ud83d\ude80", "\u2b50", "\ud83d\ude0e",
        "\ud83d\udce2", "\ud83d\udc51", "\u2615", "\ud83c\udfa7", "\ud83c\udfb6", "\ud83d\udc97",
        "\ud83d\udc91", "\ud83e\udd11", "\ud83e\udd74", "\ud83e\udd1e", "\ud83e\udd39\ud83c\udffd\u200d",
        "\ud83d\ude49"
    )
}
