/*
 * Declares the data access contract for the stored news table, with queries, updates and deletes
 * keyed by news id, list type, newsType, category, objType, row id and times. All members are
 * abstract except getTopNewsCache and insertOrUpdate. insertOrUpdate holds NewsDb's mutex while it
 * looks up a stored row and writes. The lookup is by full identity for plain news and by object id
 * for other objTypes. It then does one of three things: inserts the item, inserts a
 * later-published duplicate and flags the older row, or rewrites every stored copy of the news id
 * while keeping each copy's local state. JSON columns are rebuilt from the object's in-memory
 * parts before each write.
 */
package com.telrenia.android.localnews.db

import android.text.TextUtils
import androidx.paging.PagingSource
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import app.deeplink.ErrorLogger

/**
 * 新闻表的数据访问接口
 */
interface NewsDao {

    suspend fun updateNewsById(newsId: Long, type: String, newsType: String, title: String, linkUrl: String)

    suspend fun queryAllNews(): List<News>

    fun queryNewsByIdTypeAndTime(newsId: Long, type: String, time: Long): List<News>

    fun queryNewsListAfter(time: Long): List<News>

    suspend fun countNews(): Int

    suspend fun queryNewsByCount(count: Int, time: Long): List<News>

    suspend fun updateNewsStatus(newsId: Long, status: Int)

    suspend fun deleteAllNews()

    fun queryNewsByIdAndType(newsId: Long, type: String): List<News>

    fun queryNewsByTypeAndNewsType(type: String, newsType: String, time: Long): List<News>

    suspend fun updateNewsTime(newsId: Long, time: Long)

    /**
     * insertOrUpdate treats a null result as "this list, meaning this type and newsType pair, does
     * not hold the news id yet" and inserts only then.
     */
    suspend fun findNewsByIdAndTypes(newsId: Long, type: String, newsType: String): News?

    suspend fun countUnreadNews(): Int

    suspend fun queryNewsAfterId(newsId: Long): List<News>

    fun queryNewsByIdTypeAndObjTypes(newsId: Long, type: String, time: Long, objTypes: List<Int>): List<News>

    suspend fun queryNewsIdList(): List<Long>

    fun queryNewsByType(type: String): List<News>

    fun queryNewsByTypeBeforeTime(type: String, time: Long): List<News>

    suspend fun clearNewsCache()

    suspend fun queryNewsBefore(time: Long): List<News>

    suspend fun findNewsByNewsId(newsId: Long): News?

    suspend fun queryNewsByTypesBefore(type: String, newsType: String, time: Long): List<News>

    suspend fun queryNewsListByType(type: String): List<News>

    /** The stored top news, shown when the network fetch fails. */
    suspend fun getTopNewsCache(): List<News> = queryNewsListByType("top")

    /** The stored news of [type] listed in top_news, in that table's order (the server's). */
    suspend fun queryTopNews(type: String): List<News>

    /** The unread stored news of [type] that detail [detailNewsId] recorded under [recordType] (detail_news_req_record), each once, in the order recorded. */
    fun queryRecordedNews(detailNewsId: Long, recordType: String, type: String): List<News>

    /**
     * insertOrUpdate calls this only for plain news (ObjTypeEnum.New), and it passes title and
     * linkUrl with null or empty values already turned into "".
     */
    suspend fun findNewsByIdentity(newsId: Long, type: String, newsType: String, title: String, linkUrl: String): News?

    fun queryAllNewsArray(): Array<News>

    suspend fun updateStatus(oldStatus: Int, newStatus: Int)

    fun queryNewsByIdTypeAfter(newsId: Long, type: String, time: Long): List<News>

    suspend fun findNewsById(id: Long): News?

    fun getNewsPagingSource(objType: Int): PagingSource<Int, News>

    suspend fun queryNewsLimit(limit: Int): List<News>

    suspend fun queryNewsList(): List<News>

    suspend fun updateNewsByObjType(objType: Int, type: String, newsType: String, content: String)

    suspend fun updateNewsDetail(
        newsId: Long,
        title: String,
        linkUrl: String,
        content: String,
        cover: String,
        desc: String,
        source: String
    )

    suspend fun queryNewsByNewsType(newsType: String): List<News>

    /**
     * insertOrUpdate uses this lookup for every objType other than ObjTypeEnum.New, so these items
     * are matched by newsId alone.
     */
    suspend fun findObjNewsById(newsId: Long): News?

    fun queryNewsByIdAndCategory(newsId: Long, category: String): List<News>

    fun queryNewsByTypeAfterTime(type: String, time: Long): List<News>

    fun queryNewsByIdTypeLimit(newsId: Long, type: String, limit: Long): List<News>

    suspend fun queryNewsByTypeAndObjTypes(type: String, objTypes: List<Int>, time: Long): List<News>

    suspend fun queryUnreadNews(): List<News>

    fun queryNewsIdsByType(type: String): List<News>

    fun queryNewsByCategoryBefore(category: String, time: Long): List<News>

    fun queryNewsByCategoryAfter(category: String, time: Long): List<News>

    suspend fun deleteNewsByType(type: String)

    fun queryNewsByIdAndNewsType(newsId: Long, newsType: String): List<News>

    suspend fun findLatestNews(): News?

    suspend fun deleteNewsByCategory(category: String)

    suspend fun deleteNewsByTypeExcept(type: String, ids: List<Long>)

    suspend fun updateNewsLiked(newsId: Long, liked: Int)

    suspend fun findNewsByIdAndType(newsId: Long, type: String): News?

    suspend fun findNewsByRowId(id: Long): News?

    fun queryNewsByTitle(title: String): List<News>

    fun getNewsCount(): Int

    suspend fun deleteOldNews()

    suspend fun deleteNewsByObjType(objType: Int)

    suspend fun deleteNewsById(newsId: Long)

    suspend fun deleteNewsBefore(time: Long)

    suspend fun deleteNewsByTypeIn(type: String, ids: List<Long>)

    suspend fun queryNewsByTypeAfter(type: String, time: Long): List<News>

    suspend fun deleteUnreadNews()

    suspend fun findNewsByIdAndNewsType(newsId: Long, newsType: String): News?

    suspend fun queryNewsByCategoryAfterTime(category: String, time: Long): List<News>

    suspend fun deleteNewsByRowId(id: Long)

    fun queryNewsByTypeTimeAndObjTypes(type: String, time: Long, objTypes: List<Int>): List<News>

    fun queryNewsByIdAndLinkUrl(newsId: Long, linkUrl: String): List<News>

    suspend fun queryNewsAfterTime(time: Long): List<News>

    suspend fun insert(news: News)

    suspend fun queryNewsListByIdAndType(newsId: Long, type: String): List<News>

    suspend fun findNewsByIdAndCategory(newsId: Long, category: String): News?

    suspend fun deleteShownNews()

    suspend fun findNewsByDayTime(time: Long): News?

    suspend fun update(vararg news: News)

    suspend fun queryNewsIds(): List<Long>

    suspend fun updateNewsCounts(newsId: Long, liked: Int, likeCount: Int, readCount: Int, shareCount: Int)

    suspend fun deleteExpiredNews()

    suspend fun markNewsRead(newsId: Long)

    suspend fun resetShownState()

    fun queryNewsByIdTypeInObjTypes(newsId: Long, type: String, objTypes: List<Int>): List<News>

    suspend fun queryShownNews(): List<News>

    suspend fun deleteNewsAfter(time: Long)

    suspend fun findNewsByTypeAndId(type: String, newsId: Long): News?

    suspend fun findNewsByIdAndLink(newsId: Long, linkUrl: String): News?

    suspend fun deletePushNews()

    suspend fun deleteFavorNews()

    fun queryNewsByIdAndTypes(newsId: Long, type: String, newsType: String): List<News>

    suspend fun queryNewsByTime(time: Long): List<News>

    fun queryNewsByIdCategoryTime(newsId: Long, category: String, time: Long): List<News>

    suspend fun resetReadState()

    fun queryNewsByIdAndTitle(newsId: Long, title: String): List<News>

    suspend fun updateNews(news: News)

    suspend fun updateNewsTypeState(newsId: Long, type: String, state: Int)

    suspend fun findOldestNews(): News?

    suspend fun queryNewsByIds(ids: LongArray): List<News>

    suspend fun deleteHistoryNews()

    suspend fun updateNewsCategoryState(newsId: Long, category: String, state: Int)

    fun queryNewsBetween(startTime: Long, endTime: Long): List<News>

    suspend fun deleteDuplicateNews()

    suspend fun deleteNewsByCreateTime(time: Long)

    suspend fun clearNewsTable()

    suspend fun deleteEmptyNews()

    fun observeNewsCount(): Flow<Int>

    /** The number of read news (each news once, however many lists store it), emitted again on each change of the news table. */
    fun getReadCount(): Flow<Int>

    /**
     * insertOrUpdate rewrites each row returned here, one update per row, so the result decides
     * how many copies receive the new content.
     */
    suspend fun queryNewsListByNewsId(newsId: Long): List<News>

    suspend fun queryNewsByLinkUrl(linkUrl: String): List<News>

    suspend fun deleteNewsByNewsId(newsId: Long)

    /** Sets followed on every news of one media. */
    suspend fun updateNewsPriority(mediaId: Int, followed: Int)

    /** News of one type from the given media, other than fromNewsId, stored before row lastId when given. */
    suspend fun getNewsByIdsAndType(fromNewsId: Long, type: String, lastId: Long?, mediaIds: List<Int>): List<News>

    /** News of one type stored after the row newsRowId, oldest first. */
    suspend fun getNewsByTypeAndRegion(type: String, newsRowId: Long): List<News>

    /** The read news, one row per news id, last read first. */
    suspend fun queryReadNews(): List<News>

    /**
     * 插入新闻；已存在时合并本地状态后更新
     */
    suspend fun markPushShown(newsId: Long)

    /** Sets full_content on every row of one news id (UpdateFullContentQuery). */
    suspend fun updateFullContent(fullContent: String?, newsId: Long)

    /**
     * The News passed in is mutated throughout: newsId, createTime, JSON fields, and on the copy
     * loop id, type, newsType and local state. After the call the caller's object holds whatever
     * was written last. Nothing is returned, and callers learn of no failure except coroutine
     * cancellation.
     */
    suspend fun insertOrUpdate(news: News) {
        // The outer catch takes any Throwable, including Errors thrown inside the lock, which the
        // inner catch (Exception only) lets through.
        try {
            // The lookup and the write run under one lock, so two insertOrUpdate calls cannot both
            // find no row and both insert. A return inside withLock leaves the method and still
            // releases the lock.
            NewsDb.getMutex().withLock {
                try {
                    // These normalised values are used only for the identity lookup; the news
                    // object keeps its own title and linkUrl.
                    val linkUrl = if (TextUtils.isEmpty(news.linkUrl)) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title)) "" else news.title
                    // Post and Discuss items take their newsId from the nested content. If that
                    // content is null, the item is dropped without a write or a log entry.
                    when (news.objType) {
                        ObjTypeEnum.Post.type -> {
                            if (news.userContent == null) return
                            news.newsId = news.userContent!!.newsId
                        }
                        ObjTypeEnum.Discuss.type -> {
                            if (news.electionContent == null) return
                            news.newsId = news.electionContent!!.newsId
                        }
                    }
                    // Plain news is matched on newsId, type, newsType, title and link. Other
                    // objTypes are matched on newsId only, so one stored row stands for them
                    // across lists.
                    val existing = if (news.objType == ObjTypeEnum.New.type) {
                        findNewsByIdentity(news.newsId, news.type, news.newsType, title, linkUrl)
                    } else {
                        findObjNewsById(news.newsId)
                    }
                    if (existing == null) {
                        // No row matched the full identity. The item is inserted unless its list
                        // (type and newsType) already holds it, so each list keeps its own copy
                        // and a row that differs only in title or link is not added twice.
                        if (findNewsByIdAndTypes(news.newsId, news.type, news.newsType) == null) {
                            // createTime is set only on first insert; the update path later copies
                            // the stored createTime back, so it keeps the time the row was first
                            // stored.
                            news.createTime = System.currentTimeMillis()
                            // The JSON columns are serialised from the in-memory parts right
                            // before the write, so the stored row matches the object as it stands
                            // now.
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.areaListJson = news.areaListToJson()
                            when (news.objType) {
                                ObjTypeEnum.Post.type -> news.userContentJson = news.userContentToJson()
                                ObjTypeEnum.Discuss.type -> news.electionContentJson = news.electionContentToJson()
                            }
                            insert(news)
                        }
                        // Reached whether or not the insert happened; a list that already holds
                        // the id gets no write here.
                        return
                    }
                    // A stored row matched but carries a different newsId, and it is handled as a
                    // duplicate of the same story. Only a later publishTime wins. For example,
                    // stored 100 and incoming 200 inserts the incoming item and flags the stored
                    // row. Incoming 100 or less writes nothing.
                    if (news.newsId != existing.newsId) {
                        existing.toUpdateString()
                        if (news.publishTime > existing.publishTime) {
                            news.toUpdateString()
                            news.createTime = System.currentTimeMillis()
                            insert(news)
                            // The older row stays in the table, marked with duplicateShow = 1 and
                            // a fresh updateTime. Its JSON columns are overwritten with the
                            // incoming item's serialised parts.
                            existing.duplicateShow = 1
                            existing.updateTime = System.currentTimeMillis()
                            existing.hotCommentJson = news.hotCommentToJson()
                            existing.customInfoJson = news.customInfoToJson()
                            existing.coverListJson = news.coverListToJson()
                            existing.commentatorListJson = news.commentatorListToJson()
                            existing.areaListJson = news.areaListToJson()
                            when (news.objType) {
                                ObjTypeEnum.Post.type -> news.userContentJson = news.userContentToJson()
                                ObjTypeEnum.Discuss.type -> news.electionContentJson = news.electionContentToJson()
                            }
                            update(existing)
                        }
                        return
                    }
                    // When the newsId is the same, the code continues only if isNewUpdate accepts
                    // the incoming copy against the stored one; otherwise the stored row is left
                    // untouched.
                    if (!news.isNewUpdate(existing)) return
                    // Read, shown, push-shown, duplicate and liked flags are device-side state, so
                    // they are carried over from the stored row and a server refresh does not
                    // reset them.
                    news.isRead = existing.isRead
                    news.isShown = existing.isShown
                    news.pushShown = existing.pushShown
                    news.duplicateShow = existing.duplicateShow
                    news.isLiked = existing.isLiked
                    // Like, read and share counts never go down through this path. For example,
                    // stored readCount 50 and incoming 40 keeps 50, while incoming 60 writes 60.
                    if (news.showLikeCount < existing.showLikeCount) {
                        news.showLikeCount = existing.showLikeCount
                    }
                    if (news.readCount < existing.readCount) {
                        news.readCount = existing.readCount
                    }
                    if (news.shareCount < existing.shareCount) {
                        news.shareCount = existing.shareCount
                    }
                    // createTime keeps the first-stored value. fullContent is written as empty, so
                    // any full text stored before is replaced.
                    news.createTime = existing.createTime
                    news.fullContent = ""
                    // updateTime marks this refresh. The JSON columns that follow are rebuilt from
                    // the incoming content, which every copy written below shares.
                    news.updateTime = System.currentTimeMillis()
                    news.hotCommentJson = news.hotCommentToJson()
                    news.customInfoJson = news.customInfoToJson()
                    news.coverListJson = news.coverListToJson()
                    news.commentatorListJson = news.commentatorListToJson()
                    news.areaListJson = news.areaListToJson()
                    when (news.objType) {
                        ObjTypeEnum.Post.type -> news.userContentJson = news.userContentToJson()
                        ObjTypeEnum.Discuss.type -> news.electionContentJson = news.electionContentToJson()
                    }
                    // For favor items only the matched row is rewritten, under its own row id,
                    // type and newsType. Other stored copies of the same newsId are not touched.
                    if (news.type == "favor") {
                        news.id = existing.id
                        news.type = existing.type
                        news.newsType = existing.newsType
                        update(news)
                        return
                    }
                    // 同一 newsId 可能存在多条记录，逐条覆盖
                    for (item in queryNewsListByNewsId(news.newsId)) {
                        // Each stored copy keeps its own id, type, newsType and dayTime, and only
                        // the content fields are shared. The same news object is reused, so these
                        // fields are reassigned on every pass.
                        news.id = item.id
                        news.type = item.type
                        news.newsType = item.newsType
                        news.dayTime = item.dayTime
                        // Each copy keeps its own local state and read time: a copy stored for another
                        // list later (unread) does not set a read copy back to unread.
                        news.isRead = item.isRead
                        // These flags were first set from the matched row above and are now
                        // replaced per copy, so each copy keeps its own shown, push-shown,
                        // duplicate and liked state.
                        news.isShown = item.isShown
                        news.pushShown = item.pushShown
                        news.duplicateShow = item.duplicateShow
                        news.isLiked = item.isLiked
                        news.lastReadTime = item.lastReadTime
                        // historyToday copies keep their stored link instead of taking the
                        // incoming one.
                        if (news.type == "historyToday") {
                            news.linkUrl = item.linkUrl
                        }
                        // Each pass writes the shared content with that copy's id and local
                        // fields. With no rows returned, nothing is written even though a row was
                        // matched.
                        update(news)
                    }
                } catch (e: Exception) {
                    // Failures inside the lock are reported and swallowed, so callers never see
                    // an exception from this method; coroutine cancellation is passed on.
                    if (e is CancellationException) throw e
                    ErrorLogger.logError("insertOrUpdate", e)
                }
            }
        } catch (e: Throwable) {
            // This logs under the same tag as the inner catch, so a failure from taking the lock
            // and a failure in the body show up together in the error log.
            if (e is CancellationException) throw e
            ErrorLogger.logError("insertOrUpdate", e)
        }
    }
}
