package app.news.db;

import com.telrenia.android.localnews.model.MediaNews;
import app.task2.g0_2;
import app.task2.l_2;
import k2.f_2;

public final class MediaNewsInsertAdapter extends l_2 {
    public MediaNewsInsertAdapter(g0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE deletes any row that clashes on a unique constraint before inserting, so
        // re-inserting a pair does not fail.
        return "INSERT OR REPLACE INTO `media_news` (`news_id`,`media_id`) VALUES (?,?)";
    }

    @Override
    public void d(f_2 statement, Object entity) {
        MediaNews value = (MediaNews) entity;
        // Indices are 1-based and follow the column order news_id, media_id.
        statement.d0(1, value.getNewsId());
        statement.d0(2, value.getMediaId());
    }
}
