package app.news.db;

/**
 * Removes one row by media_id. The single placeholder is the id, and a missing id deletes nothing.
 */
public final class DeleteMediaByIdStatement extends e2.n0_2 {
    public DeleteMediaByIdStatement(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM news_media WHERE media_id =?";
    }
}
