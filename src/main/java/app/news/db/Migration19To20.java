package app.news.db;

import androidx.annotation.NonNull;

import f2.a_2;
import k2.b_2;
import l2.c_2;

/**
 * SQLite rejects adding a NOT NULL column without a non-null default; existing rows receive ''.
 */
public final class Migration19To20 extends a_2 {
    // Adds the commentator_list column to the news table.
    @Override
    public final void a(@NonNull b_2 database) {
        ((c_2) database).D("ALTER TABLE `news` ADD COLUMN `commentator_list` TEXT NOT NULL DEFAULT ''");
    }

    public Migration19To20() {
        super(19, 20);
    }
}
