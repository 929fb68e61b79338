package app.news.db;

import androidx.annotation.NonNull;

import f2.Migration;

import k2.SupportSQLiteDatabase;

import l2.FrameworkSQLiteDatabase;

/**
 * Schema step from version 21 to 22.
 */
public final class ForYouNewsMigration21To22 extends Migration {
    public ForYouNewsMigration21To22() {
        super(21, 22);
    }

    /**
     * A new NOT NULL column needs a default, so existing rows get group = 0. The backquotes are
     * needed because GROUP is an SQL keyword.
     */
    @Override
    public final void a(@NonNull SupportSQLiteDatabase frameworkSQLiteDatabase) {
        ((FrameworkSQLiteDatabase) frameworkSQLiteDatabase).D("ALTER TABLE `foryou_news` ADD COLUMN `group` INTEGER NOT NULL DEFAULT 0");
    }
}
