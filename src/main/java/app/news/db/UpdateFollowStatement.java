package app.news.db;

/**
 * Three placeholders, bound in this order: follow, insert_time, then media_id.
 */
public final class UpdateFollowStatement extends e2.n0_2 {
    public UpdateFollowStatement(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
    }
}
