/*
 * Runs a prepared one-column query against the DAO's database and returns the first column of
 * every row as a list of Integer.
 */
package app.news.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IntegerListQuery implements Callable {
   public final NewsMediaDaoImpl database;
   public final androidx.room.RoomSQLiteQuery statement;

   @Override
   public final Object call() throws Exception {
      Cursor c = androidx.room.util.DBUtil.query(this.database.__db, this.statement, false, null);

      ArrayList _result;
      try {
         _result = new ArrayList(c.getCount());

         // A NULL cell becomes a null element, so the list keeps exactly one entry per row; rows
         // 3, NULL, 7 give [3, null, 7].
         while (c.moveToNext()) {
            Integer _item;
            if (c.isNull(0)) {
               _item = null;
            } else {
               _item = c.getInt(0);
            }

            _result.add(_item);
         }
      } finally {
         c.close();
         this.statement.release();
      }

      return _result;
   }

   public IntegerListQuery(NewsMediaDaoImpl mediaDaoImpl, androidx.room.RoomSQLiteQuery statement) {
      this.database = mediaDaoImpl;
      this.statement = statement;
   }
}
