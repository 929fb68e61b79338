package app.news.db;

/**
 * Empties news_media entirely, followed rows included, with no placeholders to bind.
 */
public final class DeleteAllMediaStatement extends e2.n0_2 {
    public DeleteAllMediaStatement(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM news_media";
    }
}
