/*
 * Binds one Notice into an INSERT OR IGNORE on the notice table, filling 15 placeholders in
 * column-list order. The values are the id, the related news, comment and reply ids, nullable
 * image, title and sender strings, and integer type, time, flag, read and notice-type values.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.Notice;

public final class NoticeInsertAdapter extends EntityInsertionAdapter<Notice> {
    public NoticeInsertAdapter(RoomDatabase database) {
        super(database);
    }


    @Override
    public final void bind(SupportSQLiteStatement statement, Notice value) {
        // The id is bound as given, with no nullif as in ForyouNewsInsertAdapter, so the caller
        // chooses every notice id.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getNewsId());
        statement.bindLong(3, value.getCommentId());
        statement.bindLong(4, value.getReplyId());
        // A null string is bound with bindNull so the column stores SQL NULL instead of passing
        // null to bindString.
        if (value.getNewsImg() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getNewsImg());
        }
        if (value.getNewsTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getNewsTitle());
        }
        if (value.getFromUserName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getFromUserName());
        }
        if (value.getFromUserHeaderUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getFromUserHeaderUrl());
        }
        statement.bindLong(9, value.getFromUserAccountType());
        statement.bindLong(10, value.getType());
        statement.bindLong(11, value.getObjType());
        statement.bindLong(12, value.getCreateTime());
        statement.bindLong(13, value.getNoticeFlag());
        // isRead() is bound with bindLong, so it must return a numeric value; that number is
        // stored in is_read.
        statement.bindLong(14, value.isRead());
        statement.bindLong(15, value.getNoticeType());
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness constraint, leaving any existing
        // row, including its is_read and notice_flag, as it was.
        return "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
