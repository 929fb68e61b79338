/*
 * Upgrades version 16 to 17 by adding hot_comment to news and creating the detail_news_req_record
 * and comment_record tables, one statement at a time.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationV16ToV17 extends Migration {

    public MigrationV16ToV17() {
        super(16, 17);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        SupportSQLiteDatabase frameworkDatabase = (SupportSQLiteDatabase) db;
        // Existing news rows get the empty-string default, which SQLite requires when a NOT NULL
        // column is added.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // comment_record is keyed on the recommend_id and reply_id pair, so a second row with the
        // same pair breaks the primary key; show defaults to 1 and like to 0.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
    }
}
