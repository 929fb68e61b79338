/*
 * Suspend storage of Notice rows by Long id. markNoticeRead is overloaded on the id alone, the id
 * with a flag, or the id with an activity id and flag.
 */
package app.news.db

import com.telrenia.android.localnews.model.Notice

interface NoticeDao {
    suspend fun insertNotices(notices: List<Notice>)

    suspend fun getNotices(activityId: Int): List<Notice>

    suspend fun markNoticeRead(noticeId: Long, flag: Int)

    suspend fun markNoticeRead(noticeId: Long, activityId: Long, flag: Int)

    suspend fun deleteNotice(noticeId: Long)

    suspend fun markNoticeRead(noticeId: Long)
}
