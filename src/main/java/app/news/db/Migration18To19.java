package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 18 to 19: the schema is unchanged, so the step only moves the version on. */
public final class Migration18To19 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration18To19() {
        super(18, 19);
    }
}
