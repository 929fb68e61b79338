/*
 * Turns DetailNewsReqRecord objects into detail_news_req_record rows. It binds each object's
 * fields into one INSERT OR REPLACE, which the base adapter runs once per entity.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telrenia.android.localnews.model.DetailNewsReqRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DetailNewsReqRecordInsertionAdapter extends EntityInsertionAdapter<DetailNewsReqRecord>
{
    public DetailNewsReqRecordInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, which lets SQLite assign the key for an integer
        // primary key; a row that clashes with an existing key is replaced.
        return "INSERT OR REPLACE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final DetailNewsReqRecord detailNewsReqRecord) {
        supportSQLiteStatement.bindLong(1, detailNewsReqRecord.getNewsId());
        supportSQLiteStatement.bindLong(2, detailNewsReqRecord.getDetailNewsId());
        if (detailNewsReqRecord.getType() == null) {
            supportSQLiteStatement.bindNull(3);
        }
        else {
            supportSQLiteStatement.bindString(3, detailNewsReqRecord.getType());
        }
        // Binds the raw id, which may be 0; the mapping of 0 to NULL happens in the SQL itself.
        supportSQLiteStatement.bindLong(4, detailNewsReqRecord.getId());
    }
}
