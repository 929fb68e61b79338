/*
 * Holds the reusable statement that sets the AUTOINCREMENT counter of preference_news in
 * sqlite_sequence back to 0 without touching the table's rows; PreferenceNewsDaoImpl.deleteAll
 * runs it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsResetSequenceAdapter extends SharedSQLiteStatement {
    public PreferenceNewsResetSequenceAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='preference_news'";
    }
}
