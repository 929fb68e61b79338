package app.news.db;

import com.telrenia.android.localnews.model.RelateNews;
import app.task2.g0_2;
import app.task2.l_2;
import k2.f_2;

public final class RelateNewsInsertAdapter extends l_2 {
    public RelateNewsInsertAdapter(g0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // An id of 0 is stored as NULL so that the autoincrement assigns a new one
        return "INSERT OR REPLACE INTO `relate_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public void d(f_2 statement, Object entity) {
        // The entity must be a RelateNews, or the cast throws. A non-zero id is kept, and with OR
        // REPLACE it overwrites any row already holding that id.
        RelateNews value = (RelateNews) entity;
        statement.d0(1, value.getNewsId());
        statement.d0(2, value.getId());
    }
}
