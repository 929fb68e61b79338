package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 37 to 38: the schema is unchanged, so the step only moves the version on. */
public final class Migration37To38 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration37To38() {
        super(37, 38);
    }
}
