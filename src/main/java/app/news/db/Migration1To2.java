package app.news.db;

import androidx.annotation.NonNull;

import f2.a_2;
import k2.b_2;
import l2.c_2;

/**
 * Existing news_media rows receive show_flag 1 through the column default.
 */
public final class Migration1To2 extends a_2 {
    // Adds the show_flag column to the news_media table.
    @Override
    public final void a(@NonNull b_2 database) {
        ((c_2) database).D("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }

    public Migration1To2() {
        super(1, 2);
    }
}
