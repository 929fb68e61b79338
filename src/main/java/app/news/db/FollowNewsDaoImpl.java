/*
 * Writes the followed-news table for suspend callers: a batch insert, two whole-table statements
 * and a delete by media id. Each method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute, so the caller suspends until the work ends and then gets Unit. The
 * insertion adapter and the three statement holders are built once in the constructor over the
 * same RoomDatabase and reused by every call. The delete methods borrow their statement with
 * acquire() and give it back with release().
 */
package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method runs its work in a Callable passed to CoroutinesRoom.execute with the caller's
 * continuation. Inside, the order is always beginTransaction(), the statement,
 * setTransactionSuccessful() only if the statement returned, then endTransaction() in a finally
 * block.
 */
public final class FollowNewsDaoImpl implements FollowNewsDao {
   /**
    * The database on which every method here begins and ends its transaction.
    */
   public final RoomDatabase database;
   public final FollowNewsInsertionAdapter insertionAdapter;
   public final FollowNewsDeleteAllStatement deleteAllStatement;
   public final FollowNewsDeleteByMediaStatement deleteByMediaStatement;
   /**
    * Borrowed by clearAll, not by deleteAll.
    */
   public final FollowNewsResetSequenceStatement resetSequenceStatement;

   /**
    * The holders are made once per DAO instance, and no method creates a new one.
    */
   public FollowNewsDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new FollowNewsInsertionAdapter(database);
      this.deleteAllStatement = new FollowNewsDeleteAllStatement(database);
      this.deleteByMediaStatement = new FollowNewsDeleteByMediaStatement(database);
      this.resetSequenceStatement = new FollowNewsResetSequenceStatement(database);
   }

   @Override
   public final Object insertAll(final List<FollowNews> followNewsList, Continuation<? super Unit> continuation) {
      // The true argument asks CoroutinesRoom to run the Callable as a transaction-wrapped write.
      // The Object returned is what the suspend call hands back to its caller.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            // The transaction begins before the try, so the finally below can only end a
            // transaction that has actually begun.
            FollowNewsDaoImpl.this.database.beginTransaction();

            try {
               // The whole list goes in through one insert call inside the one transaction. Either
               // every row is committed, or after a throw none is.
               FollowNewsDaoImpl.this.insertionAdapter.insert(followNewsList);
               // Reached only when every insert returned without throwing. On a throw,
               // endTransaction() still runs but setTransactionSuccessful() is skipped.
               FollowNewsDaoImpl.this.database.setTransactionSuccessful();
               // Unit.INSTANCE is the value a suspend function declared to return Unit resolves
               // to.
               return Unit.INSTANCE;
            } finally {
               FollowNewsDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            // The statement is acquired before beginTransaction() and outside the try, so a
            // failing acquire() leaves no transaction open and nothing to release.
            SupportSQLiteStatement statement = FollowNewsDaoImpl.this.deleteAllStatement.acquire();
            FollowNewsDaoImpl.this.database.beginTransaction();

            try {
               // The count of deleted rows is dropped, and an already empty table still commits.
               statement.executeUpdateDelete();
               FollowNewsDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FollowNewsDaoImpl.this.database.endTransaction();
               // The statement is passed back to release() after endTransaction(), on both the
               // success and the failure path.
               FollowNewsDaoImpl.this.deleteAllStatement.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public final Object clearAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            // Has the same shape as deleteAll and differs only in the statement holder it borrows
            // from.
            SupportSQLiteStatement statement = FollowNewsDaoImpl.this.resetSequenceStatement.acquire();
            FollowNewsDaoImpl.this.database.beginTransaction();

            try {
               // Any count the statement returns is ignored, as in deleteAll.
               statement.executeUpdateDelete();
               FollowNewsDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FollowNewsDaoImpl.this.database.endTransaction();
               FollowNewsDaoImpl.this.resetSequenceStatement.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteFollow(final int mediaId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            SupportSQLiteStatement statement = FollowNewsDaoImpl.this.deleteByMediaStatement.acquire();
            // The 1 matches the only ? in "DELETE FROM follow_news WHERE media_id =?", since
            // SQLite numbers parameters from 1. It is bound before beginTransaction() is called.
            statement.bindLong(1, mediaId);
            FollowNewsDaoImpl.this.database.beginTransaction();

            try {
               // A media id with no matching rows deletes nothing and still commits. The row count
               // is not returned to the caller.
               statement.executeUpdateDelete();
               FollowNewsDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               FollowNewsDaoImpl.this.database.endTransaction();
               FollowNewsDaoImpl.this.deleteByMediaStatement.release(statement);
            }
         }
      }, continuation);
   }
}
