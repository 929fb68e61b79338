/*
 * Supplies Room a reusable DELETE of one news_media row keyed by media_id, binding the id taken
 * from each NewsMedia passed as the entity.
 */
package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public NewsMediaDeleteAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `news_media` WHERE `media_id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
        stmt.bindLong(1, ((NewsMedia) o).getMediaId());
    }
}
