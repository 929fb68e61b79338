package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import dp.j_2;

import app.task2.g0_2;

import hp.d_2;

import k2.f_2;

import qp.w_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method runs its work in a Callable passed to w_2.i with the caller's continuation. Inside,
 * the order is always c(), the statement, r() only if the statement returned, then n() in a
 * finally block.
 */
public final class FollowNewsDao2 implements FollowNewsDao {
   public final g0_2 database;
   public final FollowNewsInsertionAdapter insertionAdapter;
   public final FollowNewsDeleteAllStatement deleteAllStatement;
   public final FollowNewsDeleteByMediaStatement deleteByMediaStatement;
   public final FollowNewsResetSequenceStatement resetSequenceStatement;

   public FollowNewsDao2(g0_2 database) {
      this.database = database;
      this.insertionAdapter = new FollowNewsInsertionAdapter(database);
      this.deleteAllStatement = new FollowNewsDeleteAllStatement(database);
      this.deleteByMediaStatement = new FollowNewsDeleteByMediaStatement(database);
      this.resetSequenceStatement = new FollowNewsResetSequenceStatement(database);
   }

   @Override
   public final Object insertAll(final List<FollowNews> followNewsList, d_2<? super j_2> continuation) {
      return w_2.i(this.database, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            FollowNewsDao2.this.database.c();

            try {
               FollowNewsDao2.this.insertionAdapter.e(followNewsList);
               // Reached only when every insert returned without throwing. On a throw, n() still
               // runs but r() is skipped.
               FollowNewsDao2.this.database.r();
               return j_2.a;
            } finally {
               FollowNewsDao2.this.database.n();
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteAll(d_2<? super j_2> continuation) {
      return w_2.i(this.database, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            f_2 statement = FollowNewsDao2.this.deleteAllStatement.a();
            FollowNewsDao2.this.database.c();

            try {
               statement.E();
               FollowNewsDao2.this.database.r();
               return j_2.a;
            } finally {
               FollowNewsDao2.this.database.n();
               // The statement is passed back to c() after n(), on both the success and the
               // failure path.
               FollowNewsDao2.this.deleteAllStatement.c(statement);
            }
         }
      }, continuation);
   }

   @Override
   public final Object clearAll(d_2<? super j_2> continuation) {
      return w_2.i(this.database, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            f_2 statement = FollowNewsDao2.this.resetSequenceStatement.a();
            FollowNewsDao2.this.database.c();

            try {
               statement.E();
               FollowNewsDao2.this.database.r();
               return j_2.a;
            } finally {
               FollowNewsDao2.this.database.n();
               FollowNewsDao2.this.resetSequenceStatement.c(statement);
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteFollow(final int mediaId, d_2<? super j_2> continuation) {
      return w_2.i(this.database, new Callable() {
         @Override
         public final Object call() throws java.lang.Exception {
            f_2 statement = FollowNewsDao2.this.deleteByMediaStatement.a();
            // The 1 matches the only ? in "DELETE FROM follow_news WHERE media_id =?", since
            // SQLite numbers parameters from 1. It is bound before c() is called.
            statement.d0(1, mediaId);
            FollowNewsDao2.this.database.c();

            try {
               statement.E();
               FollowNewsDao2.this.database.r();
               return j_2.a;
            } finally {
               FollowNewsDao2.this.database.n();
               FollowNewsDao2.this.deleteByMediaStatement.c(statement);
            }
         }
      }, continuation);
   }
}
