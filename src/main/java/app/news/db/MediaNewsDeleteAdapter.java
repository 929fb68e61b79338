package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class MediaNewsDeleteAdapter extends n0_2 {
    public MediaNewsDeleteAdapter(g0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // Every link row for the bound media_id is removed. When nothing matches, nothing is
        // deleted and no error is raised.
        String _query = "DELETE FROM media_news WHERE media_id =?";
        return _query;
    }
}
