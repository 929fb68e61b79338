package app.news.db;

import androidx.annotation.NonNull;
import f2.a_2;
import k2.b_2;
import l2.c_2;

public class MigrationV7ToV8 extends a_2 {

    public MigrationV7ToV8() {
        super(7, 8);
    }

    @Override
    public void a(@NonNull b_2 db) {
        c_2 frameworkDatabase = (c_2) db;
        // Added NOT NULL columns need defaults. Existing rows get push_shown 0 and an empty
        // thumbnail_url.
        frameworkDatabase.D("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.D("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
    }
}
