package app.news.db

import com.telrenia.android.localnews.model.CommentRecord

interface CommentRecordDao {
    suspend fun getComments(newsId: Long): List<CommentRecord>

    suspend fun insertComment(record: CommentRecord)

    /**
     * The record of one comment or reply, found by its recommend and reply ids; getReplies narrows by
     * the recommend id alone.
     */
    suspend fun getCommentPage(newsId: Long, recommendId: Long, replyId: Long): List<CommentRecord>

    suspend fun getReplies(newsId: Long, parentId: Long): List<CommentRecord>
}
