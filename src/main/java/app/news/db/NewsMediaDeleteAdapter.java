package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

/**
 * Deletes by the media_id of the given NewsMedia; every other field is ignored.
 */
public final class NewsMediaDeleteAdapter extends e2.k_2 {
    public NewsMediaDeleteAdapter(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM `news_media` WHERE `media_id` = ?";
    }

    @Override
    public final void d(k2.f_2 stmt, Object o) {
        // Unchecked cast; a non-NewsMedia argument throws ClassCastException.
        stmt.d0(1, ((NewsMedia) o).getMediaId());
    }
}
