package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 14 to 15: the schema is unchanged, so the step only moves the version on. */
public final class Migration14To15 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration14To15() {
        super(14, 15);
    }
}
