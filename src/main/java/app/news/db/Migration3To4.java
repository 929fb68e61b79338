package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 3 to 4: the schema is unchanged, so the step only moves the version on. */
public final class Migration3To4 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public Migration3To4() {
        super(3, 4);
    }
}
