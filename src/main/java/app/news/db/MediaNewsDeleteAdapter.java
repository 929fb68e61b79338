/*
 * Holds the one-parameter SQL that deletes every media_news row with a given media_id; deleteMedia
 * acquires it, binds parameter 1 and releases it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaNewsDeleteAdapter extends SharedSQLiteStatement {
    public MediaNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String _query = "DELETE FROM media_news WHERE media_id =?";
        return _query;
    }
}
