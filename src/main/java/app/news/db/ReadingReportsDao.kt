/*
 * Suspend insert of ReadingReports and a nullable lookup by Long news id.
 */
package app.news.db

import com.telrenia.android.localnews.model.ReadingReports

interface ReadingReportsDao {
    suspend fun insertReport(report: ReadingReports)

    suspend fun getReport(newsId: Long): ReadingReports?
}
