package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class RelateNewsResetSequenceAdapter extends n0_2 {
    public RelateNewsResetSequenceAdapter(g0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // Only the counter changes. If relate_news has never had an insert, no row matches and
        // nothing is updated.
        String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='relate_news'";
        return _query;
    }
}
