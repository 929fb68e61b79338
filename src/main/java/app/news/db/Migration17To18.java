package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 17 to 18: the schema is unchanged, so the step only moves the version on. */
public final class Migration17To18 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration17To18() {
        super(17, 18);
    }
}
