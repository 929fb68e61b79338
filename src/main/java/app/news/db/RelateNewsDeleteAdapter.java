package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class RelateNewsDeleteAdapter extends n0_2 {
    public RelateNewsDeleteAdapter(g0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // relate_news is emptied, but its sqlite_sequence counter is left as is, so new ids
        // continue after the old ones.
        String _query = "DELETE FROM relate_news";
        return _query;
    }
}
