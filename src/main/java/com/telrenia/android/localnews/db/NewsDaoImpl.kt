/*
 * Reads and writes the news table for the rest of the app, as the NewsDao implementation. Every
 * query is a SQL string whose values are bound as parameters by bindArgs; only the count of IN
 * placeholders is built into the text, by marks. List reads go through rows on the calling thread
 * or rowsAsync off it, single-row reads go through row, and counts or id lists go through longs,
 * which maps the first column. Each write runs inside a write transaction, either as a freshly
 * compiled statement via execBound or as a pooled shared statement via the exec overload that
 * acquires and releases it.
 */
package com.telrenia.android.localnews.db

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteProgram
import app.news.db.NewsQueryCallable
import app.news.db.SingleNewsQuery
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Data access for the news table. Reads map rows through NewsQueryCallable and SingleNewsQuery,
 * writes go through the insert and update adapters and the shared statements; all values are
 * bound as parameters.
 */
class NewsDaoImpl(@JvmField val database: RoomDatabase) : NewsDao {
    /**
     * The adapters and shared statements are built once per DAO and reused. The SQL of each is
     * held by its own class, so values passed to exec for one of them follow that class's
     * placeholder order, not the parameter order of the calling method.
     */
    private val insertAdapter = NewsInsertOrReplace(database)
    private val updateAdapter = NewsUpdateAdapter(database)
    private val markRead = MarkNewsReadQuery(database)
    private val resetRead = ResetReadStatusStatement(database)
    private val deleteUnread = DeleteReadNewsQuery(database)
    private val markPushShown = MarkPushShownQuery(database)
    private val updateCounts = UpdateNewsCountsQuery(database)
    private val updateFollowed = UpdateFollowedByMediaQuery(database)
    private val updateFull = UpdateFullContentQuery(database)
    private val updateLastReadTime = UpdateLastReadTimeStatement(database)

    /** Sets is_shown for one news id (UpdateNewsCallable). */
    @JvmField
    val hHelper = UpdateNewsShownQuery(database)

    /**
     * Acquires a RoomSQLiteQuery with one slot per argument and binds the arguments in order, so
     * the n-th value fills the n-th ? of the text.
     */
    private fun query(sql: String, args: Array<out Any?>): RoomSQLiteQuery = boundQuery(sql, args)

    /**
     * Builds the placeholder list for an IN clause: 3 gives "?,?,?" and 0 gives an empty string.
     * Callers spread the matching list at the point in the argument list where the IN clause sits
     * in the SQL.
     */
    private fun marks(n: Int) = List(n) { "?" }.joinToString(",")

    /**
     * Maps the rows synchronously, so the non-suspending read methods built on it block their
     * calling thread until the result is ready.
     */
    private fun rows(sql: String, vararg args: Any?): List<News> = NewsQueryCallable(this, query(sql, args)).call()

    /**
     * Does the same mapping as rows, but CoroutinesRoom.execute runs it off the caller's thread
     * and opens no transaction (the false argument).
     */
    private suspend fun rowsAsync(sql: String, vararg args: Any?): List<News> =
        CoroutinesRoom.execute(database, false, NewsQueryCallable(this, query(sql, args)))

    /**
     * Returns the single mapped row or null. Each caller's SQL either ends in LIMIT 1 or matches
     * on the id column.
     */
    private suspend fun row(sql: String, vararg args: Any?): News? =
        CoroutinesRoom.execute(database, false, Callable { SingleNewsQuery(this, query(sql, args)).call() as News? })

    /**
     * Reads the first column of each row as a Long. It runs synchronously, so the suspending
     * callers wrap it in a Callable for CoroutinesRoom.execute.
     */
    private fun longs(sql: String, vararg args: Any?): List<Long> = database.queryBound(sql, *args) { it.getLong(0) }

    /**
     * Both this wrapper and exec below pass their work to the file-level helpers with this DAO's
     * database.
     */
    private suspend fun <T> write(block: () -> T): T = database.write(block)

    private suspend fun exec(sql: String, vararg args: Any?) = database.execBound(sql, *args)

    /**
     * Runs a pooled shared statement: acquire takes it, bindArgs fills it, and the finally block
     * hands it back even when the update throws, so a failed write leaves the statement free for
     * the next caller.
     */
    private suspend fun exec(statement: SharedSQLiteStatement, vararg args: Any?) {
        write {
            val stmt = statement.acquire()
            try {
                bindArgs(stmt, args)
                stmt.executeUpdateDelete()
            } finally {
                statement.release(stmt)
            }
        }
    }

    override suspend fun updateNewsById(newsId: Long, type: String, newsType: String, title: String, linkUrl: String) =
        exec("UPDATE news SET type = ?, news_type = ?, title = ?, link_url = ? WHERE news_id = ?", type, newsType, title, linkUrl, newsId)

    /**
     * The values bind in the order of UpdateFullContentQuery's placeholders: the content first,
     * then the news id.
     */
    override suspend fun updateFullContent(fullContent: String?, newsId: Long) = exec(updateFull, fullContent, newsId)

    override suspend fun queryAllNews() = rowsAsync("SELECT * FROM news")

    override fun queryNewsByIdTypeAndTime(newsId: Long, type: String, time: Long) =
        rows("SELECT * FROM news WHERE news_id = ? AND type = ? AND publish_time = ?", newsId, type, time)

    override fun queryNewsListAfter(time: Long) = rows("SELECT * FROM news WHERE publish_time > ? ORDER BY publish_time DESC", time)

    /**
     * Runs the synchronous getNewsCount off the caller's thread without a transaction.
     */
    override suspend fun countNews() = CoroutinesRoom.execute(database, false, Callable { getNewsCount() })

    override suspend fun queryNewsByCount(count: Int, time: Long) =
        rowsAsync("SELECT * FROM news WHERE publish_time > ? ORDER BY publish_time DESC LIMIT ?", time, count)

    override suspend fun updateNewsStatus(newsId: Long, status: Int) = exec("UPDATE news SET is_shown = ? WHERE news_id = ?", status, newsId)

    override suspend fun deleteAllNews() = exec("DELETE FROM news")

    override fun queryNewsByIdAndType(newsId: Long, type: String) = rows("SELECT * FROM news WHERE news_id = ? AND type = ?", newsId, type)

    override fun queryNewsByTypeAndNewsType(type: String, newsType: String, time: Long) =
        rows("SELECT * FROM news WHERE type = ? AND news_type = ? AND publish_time > ? ORDER BY publish_time DESC", type, newsType, time)

    /**
     * The time binds before the news id, in the placeholder order of UpdateLastReadTimeStatement.
     */
    override suspend fun updateNewsTime(newsId: Long, time: Long) = exec(updateLastReadTime, time, newsId)

    override suspend fun findNewsByIdAndTypes(newsId: Long, type: String, newsType: String) =
        row("SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ? LIMIT 1", newsId, type, newsType)

    /**
     * COUNT(*) always returns exactly one row, so first() has a value even on an empty table,
     * where it is 0.
     */
    override suspend fun countUnreadNews() =
        CoroutinesRoom.execute(database, false, Callable { longs("SELECT COUNT(*) FROM news WHERE is_read = 0").first().toInt() })

    override suspend fun queryNewsAfterId(newsId: Long) = rowsAsync("SELECT * FROM news WHERE news_id > ? ORDER BY news_id", newsId)

    /**
     * The arguments follow the order of ? in the SQL: newsId, type, time, then one value for each
     * objTypes entry in the IN list.
     */
    override fun queryNewsByIdTypeAndObjTypes(newsId: Long, type: String, time: Long, objTypes: List<Int>) =
        rows("SELECT * FROM news WHERE news_id = ? AND type = ? AND publish_time > ? AND obj_type IN (${marks(objTypes.size)})",
            newsId, type, time, *objTypes.toTypedArray())

    override suspend fun queryNewsIdList() = CoroutinesRoom.execute(database, false, Callable { longs("SELECT news_id FROM news") })

    override fun queryNewsByType(type: String) = rows("SELECT * FROM news WHERE type = ? ORDER BY publish_time DESC", type)

    override fun queryNewsByTypeBeforeTime(type: String, time: Long) =
        rows("SELECT * FROM news WHERE type = ? AND publish_time < ? ORDER BY publish_time DESC", type, time)

    override suspend fun clearNewsCache() = exec("DELETE FROM news")

    override suspend fun queryNewsBefore(time: Long) = rowsAsync("SELECT * FROM news WHERE publish_time < ? ORDER BY publish_time DESC", time)

    override suspend fun findNewsByNewsId(newsId: Long) = row("SELECT * FROM news WHERE news_id = ? LIMIT 1", newsId)

    override suspend fun queryNewsByTypesBefore(type: String, newsType: String, time: Long) =
        rowsAsync("SELECT * FROM news WHERE type = ? AND news_type = ? AND publish_time < ? ORDER BY publish_time DESC", type, newsType, time)

    override suspend fun queryNewsListByType(type: String) = rowsAsync("SELECT * FROM news WHERE type = ? ORDER BY publish_time DESC", type)

    /**
     * Joins the top_news list to news of the given type that are not marked duplicate. GROUP BY
     * keeps one row per news id when top_news lists it more than once, and the rows come back in
     * top_news order.
     */
    override suspend fun queryTopNews(type: String) = rowsAsync("SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id " +
        "AND news.type = ? AND news.duplicate_show = 0 Group by news.news_id ORDER BY top_news.id ASC", type)

    /**
     * The inner select first narrows the record table to one detail news and one record type. Only
     * unread, non-duplicate news of the given type then survive the join, one row per news id, in
     * record order.
     */
    override fun queryRecordedNews(detailNewsId: Long, recordType: String, type: String) =
        rows("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record " +
            "INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type = ? " +
            "Group by news.news_id ORDER BY detail_news_req_record.id ASC", detailNewsId, recordType, type)

    override suspend fun findNewsByIdentity(newsId: Long, type: String, newsType: String, title: String, linkUrl: String) =
        row("SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ? AND title = ? AND link_url = ? LIMIT 1",
            newsId, type, newsType, title, linkUrl)

    /**
     * Reads all rows synchronously and then copies the list into an array.
     */
    override fun queryAllNewsArray() = rows("SELECT * FROM news").toTypedArray()

    /**
     * newStatus binds first because it fills the SET clause, and oldStatus fills the WHERE clause.
     */
    override suspend fun updateStatus(oldStatus: Int, newStatus: Int) = exec("UPDATE news SET is_shown = ? WHERE is_shown = ?", newStatus, oldStatus)

    override fun queryNewsByIdTypeAfter(newsId: Long, type: String, time: Long) =
        rows("SELECT * FROM news WHERE news_id = ? AND type = ? AND publish_time > ?", newsId, type, time)

    override suspend fun findNewsById(id: Long) = row("SELECT * FROM news WHERE id = ?", id)

    /**
     * Offset paging over one obj_type, newest first. The key is a row offset, and a null key
     * starts at offset 0.
     */
    override fun getNewsPagingSource(objType: Int): PagingSource<Int, News> = object : PagingSource<Int, News>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, News> {
            val offset = params.key ?: 0
            val page = rowsAsync("SELECT * FROM news WHERE obj_type = ? ORDER BY publish_time DESC LIMIT ? OFFSET ?",
                objType, params.loadSize, offset)
            // With loadSize 20, a null key gives offset 0 and no previous key, and a full page of
            // 20 rows gives next key 20. Key 20 then gives previous key 0, and if only 7 rows come
            // back the next key is null, which ends paging. maxOf keeps the previous key from
            // dropping below 0 when loadSize is larger than the offset.
            return LoadResult.Page(page, if (offset == 0) null else maxOf(0, offset - params.loadSize),
                if (page.size < params.loadSize) null else offset + page.size)
        }

        // A null refresh key makes every refresh reload from offset 0 rather than from near the
        // last viewed item.
        override fun getRefreshKey(state: PagingState<Int, News>): Int? = null
    }

    override suspend fun queryNewsLimit(limit: Int) = rowsAsync("SELECT * FROM news ORDER BY publish_time DESC LIMIT ?", limit)

    override suspend fun queryNewsList() = rowsAsync("SELECT * FROM news ORDER BY publish_time DESC")

    override suspend fun updateNewsByObjType(objType: Int, type: String, newsType: String, content: String) =
        exec("UPDATE news SET type = ?, news_type = ?, content = ? WHERE obj_type = ?", type, newsType, content, objType)

    override suspend fun updateNewsDetail(newsId: Long, title: String, linkUrl: String, content: String, cover: String, desc: String, source: String) =
        exec("UPDATE news SET title = ?, link_url = ?, content = ?, img_url = ?, description = ?, news_source_title = ? WHERE news_id = ?",
            title, linkUrl, content, cover, desc, source, newsId)

    override suspend fun queryNewsByNewsType(newsType: String) =
        rowsAsync("SELECT * FROM news WHERE news_type = ? ORDER BY publish_time DESC", newsType)

    override suspend fun findObjNewsById(newsId: Long) = row("SELECT * FROM news WHERE news_id = ? LIMIT 1", newsId)

    override fun queryNewsByIdAndCategory(newsId: Long, category: String) =
        rows("SELECT * FROM news WHERE news_id = ? AND category_id = ?", newsId, category)

    override fun queryNewsByTypeAfterTime(type: String, time: Long) =
        rows("SELECT * FROM news WHERE type = ? AND publish_time > ? ORDER BY publish_time DESC", type, time)

    override fun queryNewsByIdTypeLimit(newsId: Long, type: String, limit: Long) =
        rows("SELECT * FROM news WHERE news_id = ? AND type = ? LIMIT ?", newsId, type, limit)

    /**
     * The type goes first, then the objTypes values for the IN list, then time, in the same order
     * as the ? marks in the SQL.
     */
    override suspend fun queryNewsByTypeAndObjTypes(type: String, objTypes: List<Int>, time: Long) =
        rowsAsync("SELECT * FROM news WHERE type = ? AND obj_type IN (${marks(objTypes.size)}) AND publish_time > ? ORDER BY publish_time DESC",
            type, *objTypes.toTypedArray(), time)

    override suspend fun queryUnreadNews() = rowsAsync("SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC")

    override fun queryNewsIdsByType(type: String) = rows("SELECT * FROM news WHERE type = ?", type)

    override fun queryNewsByCategoryBefore(category: String, time: Long) =
        rows("SELECT * FROM news WHERE category_id = ? AND publish_time < ? ORDER BY publish_time DESC", category, time)

    override fun queryNewsByCategoryAfter(category: String, time: Long) =
        rows("SELECT * FROM news WHERE category_id = ? AND publish_time > ? ORDER BY publish_time DESC", category, time)

    override suspend fun deleteNewsByType(type: String) = exec("DELETE FROM news WHERE type = ?", type)

    override fun queryNewsByIdAndNewsType(newsId: Long, newsType: String) =
        rows("SELECT * FROM news WHERE news_id = ? AND news_type = ?", newsId, newsType)

    override suspend fun findLatestNews() = row("SELECT * FROM news ORDER BY publish_time DESC LIMIT 1")

    override suspend fun deleteNewsByCategory(category: String) = exec("DELETE FROM news WHERE category_id = ?", category)

    /**
     * Deletes the rows of this type whose news_id is not among ids. The placeholder count follows
     * ids.size.
     */
    override suspend fun deleteNewsByTypeExcept(type: String, ids: List<Long>) =
        exec("DELETE FROM news WHERE type = ? AND news_id NOT IN (${marks(ids.size)})", type, *ids.toTypedArray())

    override suspend fun updateNewsLiked(newsId: Long, liked: Int) = exec("UPDATE news SET is_liked = ? WHERE news_id = ?", liked, newsId)

    override suspend fun findNewsByIdAndType(newsId: Long, type: String) =
        row("SELECT * FROM news WHERE news_id = ? AND type = ? LIMIT 1", newsId, type)

    override suspend fun findNewsByRowId(id: Long) = row("SELECT * FROM news WHERE id = ?", id)

    override fun queryNewsByTitle(title: String) = rows("SELECT * FROM news WHERE title = ?", title)

    override fun getNewsCount(): Int = longs("SELECT COUNT(*) FROM news").first().toInt()

    /**
     * Removes every row marked read, of any type.
     */
    override suspend fun deleteOldNews() = exec("DELETE FROM news WHERE is_read = 1")

    override suspend fun deleteNewsByObjType(objType: Int) = exec("DELETE FROM news WHERE obj_type = ?", objType)

    override suspend fun deleteNewsById(newsId: Long) = exec("DELETE FROM news WHERE news_id = ?", newsId)

    override suspend fun deleteNewsBefore(time: Long) = exec("DELETE FROM news WHERE publish_time < ?", time)

    override suspend fun deleteNewsByTypeIn(type: String, ids: List<Long>) =
        exec("DELETE FROM news WHERE type = ? AND news_id IN (${marks(ids.size)})", type, *ids.toTypedArray())

    override suspend fun queryNewsByTypeAfter(type: String, time: Long) =
        rowsAsync("SELECT * FROM news WHERE type = ? AND publish_time > ? ORDER BY publish_time DESC", type, time)

    override suspend fun deleteUnreadNews() = exec(deleteUnread)

    override suspend fun markPushShown(newsId: Long) = exec(markPushShown, newsId)

    override suspend fun findNewsByIdAndNewsType(newsId: Long, newsType: String) =
        row("SELECT * FROM news WHERE news_id = ? AND news_type = ? LIMIT 1", newsId, newsType)

    override suspend fun queryNewsByCategoryAfterTime(category: String, time: Long) =
        rowsAsync("SELECT * FROM news WHERE category_id = ? AND publish_time > ? ORDER BY publish_time DESC", category, time)

    override suspend fun deleteNewsByRowId(id: Long) = exec("DELETE FROM news WHERE id = ?", id)

    override fun queryNewsByTypeTimeAndObjTypes(type: String, time: Long, objTypes: List<Int>) =
        rows("SELECT * FROM news WHERE type = ? AND publish_time > ? AND obj_type IN (${marks(objTypes.size)}) ORDER BY publish_time DESC",
            type, time, *objTypes.toTypedArray())

    override fun queryNewsByIdAndLinkUrl(newsId: Long, linkUrl: String) =
        rows("SELECT * FROM news WHERE news_id = ? AND link_url = ?", newsId, linkUrl)

    override suspend fun queryNewsAfterTime(time: Long) = rowsAsync("SELECT * FROM news WHERE publish_time > ? ORDER BY publish_time DESC", time)

    override suspend fun insert(news: News) {
        write { insertAdapter.insert(news) }
    }

    override suspend fun queryNewsListByIdAndType(newsId: Long, type: String) =
        rowsAsync("SELECT * FROM news WHERE news_id = ? AND type = ?", newsId, type)

    override suspend fun findNewsByIdAndCategory(newsId: Long, category: String) =
        row("SELECT * FROM news WHERE news_id = ? AND category_id = ? LIMIT 1", newsId, category)

    override suspend fun deleteShownNews() = exec("DELETE FROM news WHERE is_shown = 1")

    override suspend fun findNewsByDayTime(time: Long) = row("SELECT * FROM news WHERE day_time = ? LIMIT 1", time)

    override suspend fun update(vararg news: News) {
        write { updateAdapter.handleMultiple(news) }
    }

    /**
     * Returns the same list as queryNewsIdList: every stored news_id.
     */
    override suspend fun queryNewsIds() = queryNewsIdList()

    /**
     * The values go in the placeholder order of UpdateNewsCountsQuery: likeCount, liked,
     * shareCount, readCount, then newsId. They do not follow this method's parameter order.
     */
    override suspend fun updateNewsCounts(newsId: Long, liked: Int, likeCount: Int, readCount: Int, shareCount: Int) =
        exec(updateCounts, likeCount, liked, shareCount, readCount, newsId)

    /**
     * The cutoff is now minus EXPIRE_MILLIS. At now = 1,000,000,000 ms the cutoff is 395,200,000
     * ms, and every row whose create_time is earlier is deleted.
     */
    override suspend fun deleteExpiredNews() =
        exec("DELETE FROM news WHERE create_time < ?", System.currentTimeMillis() - EXPIRE_MILLIS)

    override suspend fun markNewsRead(newsId: Long) = exec(markRead, newsId)

    override suspend fun resetShownState() = exec("UPDATE news SET is_shown = 0")

    override fun queryNewsByIdTypeInObjTypes(newsId: Long, type: String, objTypes: List<Int>) =
        rows("SELECT * FROM news WHERE news_id = ? AND type = ? AND obj_type IN (${marks(objTypes.size)})",
            newsId, type, *objTypes.toTypedArray())

    override suspend fun queryShownNews() = rowsAsync("SELECT * FROM news WHERE is_shown = 1")

    override suspend fun deleteNewsAfter(time: Long) = exec("DELETE FROM news WHERE publish_time > ?", time)

    /**
     * Runs the same query as findNewsByIdAndType, with the two arguments swapped into that
     * method's order.
     */
    override suspend fun findNewsByTypeAndId(type: String, newsId: Long) = findNewsByIdAndType(newsId, type)

    override suspend fun findNewsByIdAndLink(newsId: Long, linkUrl: String) =
        row("SELECT * FROM news WHERE news_id = ? AND link_url = ? LIMIT 1", newsId, linkUrl)

    override suspend fun deletePushNews() = exec("DELETE FROM news WHERE type = ?", "push")

    override suspend fun deleteFavorNews() = exec("DELETE FROM news WHERE type = ?", "favor")

    override fun queryNewsByIdAndTypes(newsId: Long, type: String, newsType: String) =
        rows("SELECT * FROM news WHERE news_id = ? AND type = ? AND news_type = ?", newsId, type, newsType)

    override suspend fun queryNewsByTime(time: Long) = rowsAsync("SELECT * FROM news WHERE publish_time = ?", time)

    override fun queryNewsByIdCategoryTime(newsId: Long, category: String, time: Long) =
        rows("SELECT * FROM news WHERE news_id = ? AND category_id = ? AND publish_time > ?", newsId, category, time)

    override suspend fun resetReadState() = exec(resetRead)

    override fun queryNewsByIdAndTitle(newsId: Long, title: String) =
        rows("SELECT * FROM news WHERE news_id = ? AND title = ?", newsId, title)

    override suspend fun updateNews(news: News) {
        write { updateAdapter.handle(news) }
    }

    override suspend fun updateNewsTypeState(newsId: Long, type: String, state: Int) =
        exec("UPDATE news SET is_shown = ? WHERE news_id = ? AND type = ?", state, newsId, type)

    override suspend fun findOldestNews() = row("SELECT * FROM news ORDER BY publish_time ASC LIMIT 1")

    override suspend fun queryNewsByIds(ids: LongArray) =
        rowsAsync("SELECT * FROM news WHERE news_id IN (${marks(ids.size)})", *ids.toTypedArray())

    override suspend fun deleteHistoryNews() = exec("DELETE FROM news WHERE type = ?", "historyToday")

    override suspend fun updateNewsCategoryState(newsId: Long, category: String, state: Int) =
        exec("UPDATE news SET is_shown = ? WHERE news_id = ? AND category_id = ?", state, newsId, category)

    override fun queryNewsBetween(startTime: Long, endTime: Long) =
        rows("SELECT * FROM news WHERE publish_time BETWEEN ? AND ? ORDER BY publish_time DESC", startTime, endTime)

    override suspend fun deleteDuplicateNews() = exec("DELETE FROM news WHERE duplicate_show = 1")

    override suspend fun deleteNewsByCreateTime(time: Long) = exec("DELETE FROM news WHERE create_time < ?", time)

    override suspend fun clearNewsTable() = exec("DELETE FROM news")

    override suspend fun deleteEmptyNews() = exec("DELETE FROM news WHERE title = ''")

    /**
     * Room re-runs the count each time a write invalidates the news table and emits the new total.
     */
    override fun observeNewsCount(): Flow<Int> =
        CoroutinesRoom.createFlow(database, false, arrayOf("news"), Callable { getNewsCount() })

    /**
     * Counts distinct news ids among rows with is_read 1, so several rows that share a news_id
     * count once.
     */
    override fun getReadCount(): Flow<Int> = CoroutinesRoom.createFlow(database, false, arrayOf("news"),
        Callable { longs("SELECT COUNT(DISTINCT news_id) FROM news WHERE is_read = ?", 1).first().toInt() })

    override suspend fun queryNewsListByNewsId(newsId: Long) = rowsAsync("SELECT * FROM news WHERE news_id = ?", newsId)

    override suspend fun queryNewsByLinkUrl(linkUrl: String) = rowsAsync("SELECT * FROM news WHERE link_url = ?", linkUrl)

    override suspend fun deleteNewsByNewsId(newsId: Long) = exec("DELETE FROM news WHERE news_id = ?", newsId)

    /**
     * The followed value binds before mediaId, in the placeholder order of
     * UpdateFollowedByMediaQuery.
     */
    override suspend fun updateNewsPriority(mediaId: Int, followed: Int) = exec(updateFollowed, followed, mediaId)

    /**
     * A null lastId becomes Long.MAX_VALUE, so the condition id < ? admits every row. Otherwise
     * only rows with a smaller row id than lastId come back, highest id first. The news fromNewsId
     * is always left out, and the mediaIds values fill the IN list last.
     */
    override suspend fun getNewsByIdsAndType(fromNewsId: Long, type: String, lastId: Long?, mediaIds: List<Int>) =
        rowsAsync("SELECT * FROM news WHERE type = ? AND news_id != ? AND id < ? AND media_id IN (${marks(mediaIds.size)}) ORDER BY id DESC",
            type, fromNewsId, lastId ?: Long.MAX_VALUE, *mediaIds.toTypedArray())

    override suspend fun getNewsByTypeAndRegion(type: String, newsRowId: Long) =
        rowsAsync("SELECT * FROM news WHERE type = ? AND id > ? ORDER BY id", type, newsRowId)

    /**
     * GROUP BY news_id keeps one row per read news id, and the rows are ordered by last_read_time,
     * latest first.
     */
    override suspend fun queryReadNews() =
        rowsAsync("SELECT * FROM news WHERE is_read = 1 GROUP BY news_id ORDER BY last_read_time DESC")

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The first four factors multiply as Int, and the L
     * on 1000 makes the final product a Long.
     */
    private companion object {
        /** Rows stored more than a week ago count as expired. */
        const val EXPIRE_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }
}

/** Binds each value to its 1-based position: null, text, or a whole number. */
internal fun bindArgs(program: SupportSQLiteProgram, args: Array<out Any?>) {
    // SQLite positions start at 1, so argument i binds to index i + 1; three values fill positions
    // 1 to 3.
    args.forEachIndexed { i, arg ->
        when (arg) {
            // Any Number, including Int and Long, is bound through toLong. Any other type, such as
            // a Boolean, throws IllegalArgumentException while binding, before the statement runs.
            null -> program.bindNull(i + 1)
            is String -> program.bindString(i + 1, arg)
            is Number -> program.bindLong(i + 1, arg.toLong())
            else -> throw IllegalArgumentException("Unsupported argument $arg")
        }
    }
}

/**
 * Acquires a query with one slot per argument and binds them. The returned query still has to be
 * released, which queryBound does in its finally block.
 */
internal fun boundQuery(sql: String, args: Array<out Any?>): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, args.size).also { bindArgs(it, args) }

/** Runs a query with bound values and maps each row; the cursor and query are freed after. */
internal fun <T> RoomDatabase.queryBound(sql: String, vararg args: Any?, map: (Cursor) -> T): List<T> {
    val q = boundQuery(sql, args)
    val cursor = dbQuery(this, q, false, null)
    try {
        // cursor.count sizes the list to the number of rows up front.
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(map(cursor))
        return result
    } finally {
        // The cursor is closed and the query released even when map throws, so neither is held
        // after a failed read.
        cursor.close()
        q.release()
    }
}

/** Runs the block in a write transaction off the caller's thread. */
internal suspend fun <T> RoomDatabase.write(block: () -> T): T =
    CoroutinesRoom.execute(this, true, Callable { runInTransaction(Callable(block)) })

/**
 * Compiles the SQL anew on each call, binds the values and runs it inside a write transaction; use
 * closes the compiled statement afterwards, even on failure.
 */
internal suspend fun RoomDatabase.execBound(sql: String, vararg args: Any?) {
    write { compileStatement(sql).use { bindArgs(it, args); it.executeUpdateDelete() } }
}

/**
 * Runs the block off the caller's thread, with no transaction opened.
 */
internal suspend fun <T> RoomDatabase.read(block: () -> T): T = CoroutinesRoom.execute(this, false, Callable(block))
