package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 9 to 10: the schema is unchanged, so the step only moves the version on. */
public final class Migration9To10 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration9To10() {
        super(9, 10);
    }
}
