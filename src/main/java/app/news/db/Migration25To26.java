/*
 * Registers the 25 to 26 step so Room can upgrade through that version without touching any table.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration25To26 extends Migration {
   public Migration25To26() {
      super(25, 26);
   }

   // No schema changes between these versions.
   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase database) {
   }
}
