package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 11 to 12: the schema is unchanged, so the step only moves the version on. */
public final class Migration11To12 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration11To12() {
        super(11, 12);
    }
}
