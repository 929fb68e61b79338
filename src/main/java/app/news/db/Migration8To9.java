package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 8 to 9: the schema is unchanged, so the step only moves the version on. */
public final class Migration8To9 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration8To9() {
        super(8, 9);
    }
}
