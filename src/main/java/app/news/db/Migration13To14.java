package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 13 to 14: the schema is unchanged, so the step only moves the version on. */
public final class Migration13To14 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration13To14() {
        super(13, 14);
    }
}
