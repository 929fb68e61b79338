package app.news.db;

/**
 * Clears follow on every row, since there is no WHERE. Other columns stay.
 */
public final class ResetFollowStatement extends e2.n0_2 {
    public ResetFollowStatement(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE news_media SET follow = 0";
    }
}
