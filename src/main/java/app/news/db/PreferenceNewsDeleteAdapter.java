/*
 * Holds the reusable statement that deletes the preference_news rows of one category;
 * PreferenceNewsDaoImpl.deletePreference binds its single placeholder to the category id before
 * each run.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferenceNewsDeleteAdapter extends SharedSQLiteStatement {
    public PreferenceNewsDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM preference_news WHERE category_id =?";
    }
}
