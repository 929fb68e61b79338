/*
 * Opens news detail screens from many entry points through one singleton. Most public open methods
 * only choose a source code, event label and force type and hand them to startNewsDetail, which
 * caps the tracked screens, fills an Intent, starts NewsDetailActivity and then drops the cached
 * deep-link news if it is the one being opened. openFromScreenOn repeats that path by hand so it
 * can add a link-click event, and createNewsDetail2Intent builds an Intent for NewsDetailActivity2
 * without starting it. detailActivityStack and recentNewsPairs are shared state: eviction trims
 * the oldest entry of both together, openNewsFromHistory walks the pairs to find the next news,
 * and clearDetailStack empties both.
 */
package app.newsdetail2

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.news.repository.NewsRepository
import json.JsonConverter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity2
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import android.content.Intent

/**
 * 新闻详情页导航器
 * 统一管理新闻详情页的导航逻辑，各入口代码只需调用对应方法传参即可
 */
object NewsDetailNavigator {

    /** Activity 栈管理 */
    var detailActivityStack = ArrayDeque<WeakReference<NewsDetailActivity>>()

    /** 新闻对 key=autoId, value=newsId */
    var recentNewsPairs = LinkedHashMap<Long, Long>()

    /** 数据库访问 */
    val newsDao = NewsRepository(
        NewsDb.getInstance(NewsApplication.context)
    )

    // ========================================================================
    //  内部方法
    // ========================================================================

    /**
     * 清理栈中最老的 Activity
     */
    private fun evictOldestIfNeeded() {
        // Caps the tracked detail screens: once five or more references are held, the front one,
        // which is the oldest, is dropped and its activity finished if it still exists; with 5
        // references held this leaves 4.
        if (detailActivityStack.size >= 5) {
            val pop = detailActivityStack.removeFirst()
            pop.get().toString()
            // get() yields null once the activity has been collected, so the safe call skips
            // finish in that case.
            pop.get()?.finish()
            // LinkedHashMap iterates in insertion order, so removing the iterator's first entry
            // drops the oldest autoId-to-newsId pair in step with the oldest activity; an empty
            // map is left as it is.
            if (recentNewsPairs.isNotEmpty()) {
                val iterator: MutableIterator<MutableMap.MutableEntry<Long, Long>> =
                    recentNewsPairs.entries.iterator()
                if (iterator.hasNext()) {
                    iterator.next().toString()
                    iterator.remove()
                }
            }
            recentNewsPairs.toString()
        }
    }

    /**
     * 公共跳转逻辑: startNewsDetail
     */
    fun startNewsDetail(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        from: Int? = null,
        searchKey: String? = null,
        upEventFrom: String? = null,
        pushAction: Int = 0,
        reportRead: Boolean = true,
        pref: Int = -1,
        bean: LoadParamBean? = null,
        fromNewId: Long = 0L,
        forceType: String? = null,
        objType: Int = 0
    ) {
        // Eviction runs before the new screen starts, so the activity finished is one of the
        // existing ones, not the one about to open.
        evictOldestIfNeeded()

        // autoId, newsId, objType, fromNewId, pref, reportRead and pushAction are always written,
        // with their defaults when the caller gives none; from, searchKey, upEventFrom, bean and
        // forceType are written only when non-null, so the receiving screen sees them as absent
        // otherwise.
        val intent = Intent(activity, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_auto_id", autoId)
            putExtra("intent_key_news_id", newsId)
            putExtra("intent_key_news_objtype", objType)
            from?.let { putExtra("INTENT_KEY_FROM", it) }
            searchKey?.let { putExtra("INTENT_KEY_SEARCH_KEY", it) }
            upEventFrom?.let { putExtra("INTENT_KEY_UP_EVENT_FROM", it) }
            bean?.let { putExtra("news_req_param_bean", it) }
            putExtra("news_from_new_id", fromNewId)
            putExtra("INTENT_KEY_PREFERENCE_ID", pref)
            putExtra("INTENT_KEY_REPORT_READ_EVENT", reportRead)
            putExtra("INTENT_KEY__PUSH_ACTION", pushAction)
            forceType?.let { putExtra("INTENT_KEY_FORCE_TYPE", it) }
        }

        activity.startActivity(intent)

        // 处理 deep_link_news 的 MMkv 清理
        val str = try {
            // A failure reading the cached deep-link value becomes null instead of propagating,
            // since the screen has already been started.
            MMKV.defaultMMKV().decodeString("deep_link_news")
        } catch (e: Exception) {
            e.toString()
            null
        }

        val news = try {
            // A missing value is parsed as an empty string; any parse failure also becomes null,
            // which just skips the cleanup below.
            JsonConverter.instance().fromJson(str ?: "", News::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        // The cached entry is removed only when its id equals the autoId just opened, for example
        // cached id 42 with autoId 42 clears it while autoId 43 keeps it; the comparison uses the
        // auto id, not newsId.
        if (news != null && news.id == autoId) {
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    // ========================================================================
    //  公开方法 - 按来源分类
    // ========================================================================

    /**
     * 从首页列表打开（推荐）
     */
    fun openNews(
        activity: FragmentActivity,
        news: News,
        preferenceId: Int = -1,
        bean: LoadParamBean? = null,
        eventType: String = "",
        forceType: String? = null
    ) {
        // A non-empty eventType wins; otherwise the label comes from news.type, for example "top"
        // gives "ForYou-Top" and an unlisted type such as "video" is passed through unchanged.
        val eventFrom = if (TextUtils.isEmpty(eventType)) {
            when (news.type) {
                "follow" -> "Follow"
                "foryou" -> "Foryou"
                "headlines" -> "Headlines"
                "top" -> "ForYou-Top"
                "local" -> "Local"
                "topic" -> "Topic"
                else -> news.type
            }
        } else {
            eventType
        }

        // from and searchKey stay unset here, so those extras are not written for list opens.
        startNewsDetail(
            activity, news.id, news.newsId,
            upEventFrom = eventFrom,
            reportRead = true,
            pref = preferenceId,
            bean = bean,
            forceType = forceType
        )
    }

    /**
     * 从推送打开新闻
     */
    fun openPush(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        isCustomizePush: Boolean = false,
        pushAction: Int = 0,
        openForceType: String = "foryou",
        objType: Int = 0
    ) {
        // The label and the source code both follow isCustomizePush: true gives "CustomizePush"
        // with from 12, false gives "Push" with from 6; forceType comes from openForceType,
        // default "foryou".
        val eventFrom = if (isCustomizePush) "CustomizePush" else "Push"
        startNewsDetail(
            activity, autoId, newsId,
            from = if (isCustomizePush) 12 else 6,
            upEventFrom = eventFrom,
            pushAction = pushAction,
            forceType = openForceType,
            objType = objType
        )
    }

    /**
     * 从 Splash 启动器打开
     */
    fun openFromLauncher(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        reportRead: Boolean
    ) {
        // reportRead is forwarded from the caller, so a launcher open can turn off the read report
        // that stays on by default elsewhere.
        startNewsDetail(
            activity, autoId, newsId,
            from = 9,
            upEventFrom = "Launcher",
            reportRead = reportRead,
            forceType = "foryou"
        )
    }

    /**
     * 从通知栏打开新闻
     */
    fun openFromNotificationBar(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long
    ) {
        startNewsDetail(
            activity, autoId, newsId,
            from = 7,
            upEventFrom = "NotificationBar",
            reportRead = true,
            forceType = "foryou"
        )
    }

    /**
     * 从屏幕开锁打开新闻（锁屏新闻）
     */
    fun openFromScreenOn(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        pushAction: Int,
        searchKey: String?,
        linkClickEvent: HtmlLinkClickEvent?
    ) {
        // Builds its own Intent instead of calling startNewsDetail so it can carry the
        // HtmlLinkClickEvent, but it still evicts first and repeats the same deep-link cleanup
        // after starting.
        evictOldestIfNeeded()

        // Compared with startNewsDetail, objType, fromNewId, preference id, report-read flag, bean
        // and force type are not written here, and from is fixed at 100021 with the label
        // "SCREEN_ON".
        val intent = Intent(activity, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_auto_id", autoId)
            putExtra("intent_key_news_id", newsId)
            putExtra("INTENT_KEY_FROM", 100021)
            searchKey?.let { putExtra("INTENT_KEY_SEARCH_KEY", it) }
            linkClickEvent?.let { putExtra("INTENT_KEY_HTML_LINK_EVENT", it) }
            putExtra("INTENT_KEY_UP_EVENT_FROM", "SCREEN_ON")
            putExtra("INTENT_KEY__PUSH_ACTION", pushAction)
        }

        activity.startActivity(intent)

        // Same cleanup as in startNewsDetail: read and parse failures both end as null and leave
        // the cached value in place.
        val str = try {
            MMKV.defaultMMKV().decodeString("deep_link_news")
        } catch (e: Exception) {
            e.toString()
            null
        }

        val news = try {
            JsonConverter.instance().fromJson(str ?: "", News::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        if (news != null && news.id == autoId) {
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * 从 News 实体对象打开新闻详情
     */
    fun openNewsFromHistory(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        searchKey: String?,
        autoId: Long,
        bean: LoadParamBean?,
        fromNewId: Long,
        pref: Int
    ) {
        var handled = false

        // Looks up autoId among the pair keys in insertion order and, if another pair follows it,
        // opens that next pair instead of news; for pairs {1→10, 2→20, 3→30} and autoId 2 this
        // opens autoId 3 with newsId 30.
        if (!recentNewsPairs.isEmpty()) {
            recentNewsPairs.toString()
            val iterator: MutableIterator<MutableMap.MutableEntry<Long, Long>> =
                recentNewsPairs.entries.iterator()
            // The loop stops right after consuming the matching entry, leaving the iterator on the
            // one after it; if autoId is absent the loop runs to the end.
            while (iterator.hasNext()) {
                if (autoId == iterator.next().key) break
            }
            // hasNext is false both when autoId is missing and when it is the newest pair, and
            // either way handled stays false and the fallback runs.
            if (iterator.hasNext()) {
                val entry = iterator.next()
                entry.key.toString()
                entry.value.toString()
                news.id.toString()
                // This branch opens the pair's own ids; bean, fromNewId and pref are not passed
                // on, and news does not decide the target.
                startNewsDetail(
                    activity, entry.key, entry.value,
                    from = from, searchKey = searchKey,
                    upEventFrom = "NewsDetail",
                    forceType = "foryou"
                )
                handled = true
            }
        }

        // The fallback opens the given news itself, with all its parameters, through
        // openNewsDetailWithParams.
        if (!handled) {
            news.id.toString()
            news.newsId.toString()
            openNewsDetailWithParams(activity, news, from, searchKey, bean, fromNewId, pref)
        }
    }

    /**
     * 创建跳转到 NewsDetailActivity2 的 Intent
     */
    fun createNewsDetail2Intent(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        from: Int?,
        upEventFrom: String?,
        forceType: String?
    ): Intent {
        // Eviction runs when the Intent is built, not when it is started, since this method only
        // returns the Intent and leaves starting it to the caller.
        evictOldestIfNeeded()

        return Intent(activity, NewsDetailActivity2::class.java).apply {
            // NEW_TASK together with CLEAR_TASK makes the detail screen start in a fresh task,
            // finishing whatever activities that task held.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("intent_key_news_auto_id", autoId)
            putExtra("intent_key_news_id", newsId)
            // This target gets the source under "intent_param_from", not the "INTENT_KEY_FROM" key
            // written for NewsDetailActivity.
            from?.let { putExtra("intent_param_from", it) }
            upEventFrom?.let { putExtra("INTENT_KEY_UP_EVENT_FROM", it) }
            forceType?.let { putExtra("INTENT_KEY_FORCE_TYPE", it) }
        }
    }

    /**
     * 创建带有效 upEventFrom 的 Intent
     */
    fun createUpEventIntent(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        upEventFrom: String
    ): Intent {
        // Fixes from at 23 and leaves forceType null, so no force-type extra is added.
        return createNewsDetail2Intent(
            activity, autoId, newsId,
            from = 23,
            upEventFrom = upEventFrom,
            forceType = null
        )
    }

    /**
     * 公共打开新闻详情（带完整 NewsDetailActivity 参数）
     */
    fun openNewsDetailWithParams(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        searchKey: String?,
        bean: LoadParamBean?,
        fromNewId: Long,
        pref: Int
    ) {
        // Every open here is labelled "NewsDetail" and no forceType is passed, so unlike most
        // entry points no force-type extra is written; reportRead keeps its default true.
        startNewsDetail(
            activity, news.id, news.newsId,
            from = from,
            searchKey = searchKey,
            upEventFrom = "NewsDetail",
            bean = bean,
            fromNewId = fromNewId,
            pref = pref
        )
    }

    /**
     * Most Discussed 来源
     */
    fun openMostDiscussed(
        activity: FragmentActivity,
        news: News,
        bean: LoadParamBean?
    ) {
        // No from value is passed, so the source-code extra is omitted and only the label
        // identifies this entry.
        startNewsDetail(
            activity, news.id, news.newsId,
            upEventFrom = "News_mostdiscussed_App",
            bean = bean,
            forceType = "foryou"
        )
    }

    /**
     * Most Discussed 推送
     */
    fun openMostDiscussedPush(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        pushAction: Int
    ) {
        // The push variant adds from 14 and the caller's pushAction to the Most Discussed label.
        startNewsDetail(
            activity, autoId, newsId,
            from = 14,
            upEventFrom = "News_mostdiscussed_Push",
            pushAction = pushAction,
            forceType = "foryou"
        )
    }

    /**
     * HotNews Dialog 来源
     */
    fun openHotNewsDialog(
        activity: FragmentActivity,
        news: News
    ) {
        // As with the other list-based entries, the ids come from news: id as the auto id and
        // newsId as the news id.
        startNewsDetail(
            activity, news.id, news.newsId,
            upEventFrom = "HotNewsDialog",
            forceType = "foryou"
        )
    }

    /**
     * 从推送打开新闻（来源 23，带 pushAction）
     */
    fun openPushNewsWithCount(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        pushAction: Int
    ) {
        // Shares from 23 with createUpEventIntent but goes to NewsDetailActivity through
        // startNewsDetail, labelled "Push".
        startNewsDetail(
            activity, autoId, newsId,
            from = 23,
            upEventFrom = "Push",
            pushAction = pushAction,
            forceType = "foryou"
        )
    }

    /**
     * Facebook 分享打开
     */
    fun openFacebookShare(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long
    ) {
        startNewsDetail(
            activity, autoId, newsId,
            from = 13,
            upEventFrom = "FB_Share",
            forceType = "foryou"
        )
    }

    /**
     * Widget 小部件打开
     */
    fun openWidget(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long
    ) {
        startNewsDetail(
            activity, autoId, newsId,
            from = 100017,
            upEventFrom = "Widget",
            forceType = "foryou"
        )
    }

    /**
     * 公告列表打开
     */
    fun openNoticeList(
        activity: FragmentActivity,
        news: News
    ) {
        startNewsDetail(
            activity, news.id, news.newsId,
            upEventFrom = "NoticeList",
            forceType = "foryou"
        )
    }

    /**
     * 相关新闻打开
     */
    fun openRelatedNews(
        activity: FragmentActivity,
        news: News
    ) {
        startNewsDetail(
            activity, news.id, news.newsId,
            upEventFrom = "RelateNews",
            forceType = "foryou"
        )
    }

    /**
     * 听新闻推送打开（ListenNewsPush）
     */
    fun openListenNewsPush(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long
    ) {
        // Uses from 6, the same value openPush uses for a normal push, so only the
        // "ListenNewsPush" label tells the two apart.
        startNewsDetail(
            activity, autoId, newsId,
            from = 6,
            upEventFrom = "ListenNewsPush",
            forceType = "foryou"
        )
    }

    /**
     * 关闭并清理所有新闻详情页：栈顶页面走返回逻辑，其余直接关闭
     */
    fun clearDetailStack() {
        // All clearing runs inside one try, so an exception part way through is printed and skips
        // the remaining steps, including clearing recentNewsPairs.
        try {
            if (detailActivityStack.size > 0) {
                // The newest screen, at the back, is removed first and sent through its back
                // handling with homeBackPressed set, rather than simply finished.
                val activityRef = detailActivityStack.removeLast()
                activityRef.get().toString()
                val detailActivity = activityRef.get()
                if (detailActivity != null) {
                    detailActivity.homeBackPressed = true
                    detailActivity.onBackPressed()
                }
            }
            // Each remaining reference is finished if its activity still exists and removed
            // through the iterator, so the stack ends empty.
            val iterator = detailActivityStack.iterator()
            while (iterator.hasNext()) {
                val pop = iterator.next()
                pop.get().toString()
                pop.get()?.finish()
                iterator.remove()
            }
            // Pairs are cleared together with the stack so openNewsFromHistory finds no pair for a
            // closed screen.
            recentNewsPairs.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Post 类型的新闻打开
     */
    fun openPost(
        activity: FragmentActivity,
        objType: Int,
        autoId: Long,
        newsId: Long,
        forceType: String
    ) {
        // Passes the caller's objType and forceType straight through, with from 100020 and the
        // label "Post".
        startNewsDetail(
            activity, autoId, newsId,
            from = 100020,
            upEventFrom = "Post",
            forceType = forceType,
            objType = objType
        )
    }
}
