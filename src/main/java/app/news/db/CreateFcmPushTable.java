/*
 * A Room migration that creates the fcm_push table in one statement, giving every column a default
 * value.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema migration 31 -> 32: creates the fcm_push table.
public final class CreateFcmPushTable extends Migration {
    public CreateFcmPushTable() {
        super(31, 32);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase _db = (SupportSQLiteDatabase) database;
        // IF NOT EXISTS turns the statement into a no-op when a table of that name already exists,
        // and that table keeps its columns as they are. id is the AUTOINCREMENT primary key.
        // push_group and res_id default to the text '0', and every other text column defaults to
        // ''.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
