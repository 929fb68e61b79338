package app.news.db;

import androidx.annotation.NonNull;

import f2.a_2;
import k2.b_2;
import l2.c_2;

/**
 * 新增媒体语种
 */
public final class NewsMediaLanguageMigration extends a_2 {
    public NewsMediaLanguageMigration() {
        super(23, 24);
    }

    // upgrades the schema from version 23 to 24
    @Override
    public final void a(@NonNull b_2 database) {
        // SQLite refuses to add a NOT NULL column without a default, so the DEFAULT is required.
        // Existing rows take that default.
        String column = "`language`";
        ((c_2) database).D("ALTER TABLE `news_media`" +
                " ADD COLUMN " + column + " " +
                "TEXT NOT NULL DEFAULT ''");
    }
}
