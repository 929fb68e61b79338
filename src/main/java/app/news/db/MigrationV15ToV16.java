package app.news.db;

import androidx.annotation.NonNull;
import b3.j_2;
import f2.a_2;
import k2.b_2;
import l2.c_2;

public class MigrationV15ToV16 extends a_2 {

    public MigrationV15ToV16() {
        super(15, 16);
    }

    @Override
    public void a(@NonNull b_2 db) {
        // SQLite needs a non-null DEFAULT when a NOT NULL column is added. Existing rows get
        // category_recommend 0, status 1 and sequence 0.
        j_2.c((c_2) db, "ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0",
                "CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
