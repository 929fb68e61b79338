package app.news.db;

import androidx.annotation.NonNull;
import f2.a_2;
import k2.b_2;
import l2.c_2;

public class MigrationV16ToV17 extends a_2 {

    public MigrationV16ToV17() {
        super(16, 17);
    }

    @Override
    public void a(@NonNull b_2 db) {
        c_2 frameworkDatabase = (c_2) db;
        // SQLite needs a default for an added NOT NULL column, so existing rows get an empty
        // hot_comment.
        frameworkDatabase.D("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.D("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key is the (recommend_id, reply_id) pair, so one news_id can have many records.
        // `like` is quoted because it is an SQL keyword.
        frameworkDatabase.D("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
    }
}
