/*
 * Gives Room the SQL and parameter binding for inserting one CommentRecord. When a row conflicts
 * on a key, the new row replaces it instead of causing an error.
 */
package app.news.db;

import com.telrenia.android.localnews.model.CommentRecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CommentRecordInsertAdapter extends EntityInsertionAdapter<CommentRecord> {
    public CommentRecordInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // The backticks quote each column name. like needs this because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, CommentRecord commentRecord) {
        CommentRecord record = commentRecord;
        // Bind indexes 1 to 5 match the placeholders in createQuery, in column-list order. show
        // and like are bound as longs.
        supportSQLiteStatement.bindLong(1, record.getNewsId());
        supportSQLiteStatement.bindLong(2, record.getRecommendId());
        supportSQLiteStatement.bindLong(3, record.getReplyId());
        supportSQLiteStatement.bindLong(4, record.getShow());
        supportSQLiteStatement.bindLong(5, record.getLike());
    }
}
