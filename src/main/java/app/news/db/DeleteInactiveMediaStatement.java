package app.news.db;

/**
 * Removes rows whose status is not 1. A NULL status makes != 1 unknown in SQL, so such rows stay.
 */
public final class DeleteInactiveMediaStatement extends e2.n0_2 {
    public DeleteInactiveMediaStatement(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM news_media WHERE status != 1";
    }
}
