/*
 * Writes a search's found news rows into the search_news table through one reused insert
 * statement, and can empty that table.
 */
package app.news.db

import androidx.room.RoomDatabase
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.db.write
import com.telrenia.android.localnews.model.SearchNews

/** Data access for search_news rows (the news ids found for a search key). */
class SearchNewsDaoImpl(@JvmField val __db: RoomDatabase) : SearchNewsDao {
    override suspend fun insertAll(news: List<SearchNews>) {
        __db.write {
            // One compiled statement serves the whole list and is closed by use afterwards; an
            // empty list runs no insert.
            __db.compileStatement("INSERT OR REPLACE INTO `search_news` (`news_id`,`search_key`,`link_url`) VALUES (?,?,?)").use { stmt ->
                news.forEach {
                    // All three parameters are rebound for each item before executeInsert, so no
                    // value carries over from the previous row.
                    stmt.bindLong(1, it.newsId)
                    stmt.bindString(2, it.searchKey)
                    stmt.bindString(3, it.linkUrl)
                    stmt.executeInsert()
                }
            }
        }
    }

    override suspend fun deleteAll() = __db.execBound("DELETE FROM search_news")
}
