package app.news.db

import com.telrenia.android.localnews.model.CommentRecord

interface CommentRecordDao {
    suspend fun getComments(newsId: Long): List<CommentRecord>

    suspend fun insertComment(record: CommentRecord)

    /**
     * Limit and offset are Long, while getReplies narrows by a parent comment id.
     */
    suspend fun getCommentPage(newsId: Long, limit: Long, offset: Long): List<CommentRecord>

    suspend fun getReplies(newsId: Long, parentId: Long): List<CommentRecord>
}
