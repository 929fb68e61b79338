package app.news.db;

import com.telrenia.android.localnews.model.MediaNews;
import dp.j_2;
import app.task2.g0_2;
import hp.d_2;
import java.util.List;
import java.util.concurrent.Callable;
import k2.f_2;
import qp.w_2;

/**
 * Each write calls c() first and n() in a finally. r() is reached only after every statement
 * inside has returned.
 */
public final class MediaNewsDao2 implements MediaNewsDao {
    public final g0_2 database;

    public final MediaNewsInsertAdapter mediaNewsInsertAdapter;

    public final MediaNewsDeleteAdapter mediaNewsDeleteAdapter;

    public MediaNewsDao2(g0_2 database) {
        this.database = database;
        this.mediaNewsInsertAdapter = new MediaNewsInsertAdapter(database);
        this.mediaNewsDeleteAdapter = new MediaNewsDeleteAdapter(database);
    }

    @Override
    public Object insertAll(List<MediaNews> mediaNews,
            d_2<? super j_2> continuation) {
        return w_2.i(database, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                database.c();
                try {
                    // The whole list shares one c()/r()/n() bracket. If any row throws, r() is
                    // skipped and n() still runs.
                    mediaNewsInsertAdapter.e(mediaNews);
                    database.r();
                    return j_2.a;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteMedia(int mediaId, d_2<? super j_2> continuation) {
        return w_2.i(database, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                final f_2 _stmt = mediaNewsDeleteAdapter.a();
                // Index 1 is the single placeholder in the delete query.
                _stmt.d0(1, mediaId);
                database.c();
                try {
                    _stmt.E();
                    database.r();
                    return j_2.a;
                } finally {
                    database.n();
                    // This runs after n() on every path, so the statement goes back to the adapter
                    // even when E() throws.
                    mediaNewsDeleteAdapter.c(_stmt);
                }
            }
        }, continuation);
    }
}
