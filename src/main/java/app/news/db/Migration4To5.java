package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 4 to 5: the schema is unchanged, so the step only moves the version on. */
public final class Migration4To5 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration4To5() {
        super(4, 5);
    }
}
