/*
 * Records which news had their reading reported and looks up one report by news id.
 */
package app.news.db

import androidx.room.RoomDatabase
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.db.queryBound
import com.telrenia.android.localnews.db.read
import com.telrenia.android.localnews.model.ReadingReports

/** Data access for reading_reports rows (news whose reading was reported). */
class ReadingReportsDaoImpl(@JvmField val __db: RoomDatabase) : ReadingReportsDao {
    /**
     * nullif turns an id of 0 into NULL, and OR REPLACE overwrites any row whose key clashes.
     */
    override suspend fun insertReport(report: ReadingReports) =
        __db.execBound("INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))", report.newsId, report.id)

    override suspend fun getReport(newsId: Long): ReadingReports? = __db.read {
        // LIMIT 1 with firstOrNull gives null when the news has no report and at most one report
        // otherwise.
        __db.queryBound("SELECT * FROM reading_reports WHERE news_id = ? LIMIT 1", newsId) {
            ReadingReports(it.getLong(it.getColumnIndexOrThrow("news_id"))).apply { id = it.getLong(it.getColumnIndexOrThrow("id")) }
        }.firstOrNull()
    }
}
