/*
 * Keeps the ordered news ids of the local feed and counts how many of them are recent by joining
 * news. insertAll writes the whole batch through one compiled statement, and clearAll removes the
 * rows before resetting the table's id counter.
 */
package app.news.db

import androidx.room.RoomDatabase
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.db.queryBound
import com.telrenia.android.localnews.db.read
import com.telrenia.android.localnews.db.write
import com.telrenia.android.localnews.model.LocalNews

/** Data access for local_news rows (the news ids of the local feed, in order). */
class LocalNewsDaoImpl(@JvmField val __db: RoomDatabase) : LocalNewsDao {
    override suspend fun insertAll(news: List<LocalNews>) {
        __db.write {
            // nullif sends an id of 0 as NULL so that SQLite assigns the key. Under OR REPLACE, an
            // item with id 7 instead overwrites row 7.
            __db.compileStatement("INSERT OR REPLACE INTO `local_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))").use { stmt ->
                news.forEach {
                    stmt.bindLong(1, it.newsId)
                    stmt.bindLong(2, it.id)
                    // The row id returned by executeInsert is written back into the item.
                    it.id = stmt.executeInsert()
                }
            }
        }
    }

    override suspend fun deleteAll() = __db.execBound("DELETE FROM local_news")

    /**
     * The rows are deleted first. With none left and the counter at 0, the next id assigned is 1.
     */
    override suspend fun clearAll() {
        deleteAll()
        __db.execBound("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'local_news'")
    }

    /** Local news rows whose news was published after the given time. */
    override suspend fun countLocalNews(time: Long): Long = __db.read {
        // The comparison is strictly greater, so a news published exactly at time is not counted.
        // COUNT(*) yields one row even with no matches, so first() always has a value.
        __db.queryBound("SELECT COUNT(*) FROM local_news INNER JOIN news ON news.news_id = local_news.news_id WHERE news.publish_time > ?", time) {
            it.getLong(0)
        }.first()
    }
}
