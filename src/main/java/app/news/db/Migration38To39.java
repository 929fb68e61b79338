package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 38 to 39: the schema is unchanged, so the step only moves the version on. */
public final class Migration38To39 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration38To39() {
        super(38, 39);
    }
}
