/*
 * A Room migration whose migrate() runs a single CREATE TABLE statement defining election_schedule
 * with twelve NOT NULL columns keyed by id.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Adds the election_schedule table when upgrading from schema version 36 to 37.
public final class ElectionScheduleMigration
extends Migration {
    public ElectionScheduleMigration() {
        super(36, 37);
    }

    /**
     * Room checks the resulting table against the schema it expects for version 37, so column
     * names, types and NOT NULL flags here must match that schema exactly; IF NOT EXISTS keeps the
     * step from failing when the table is already present.
     */
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        ((SupportSQLiteDatabase) supportSQLiteDatabase).execSQL("CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
