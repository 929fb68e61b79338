package app.news.db;

import com.telrenia.android.localnews.model.MediaNews;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

/**
 * Each write calls c() first and n() in a finally. r() is reached only after every statement
 * inside has returned.
 */
public final class MediaNewsDaoImpl implements MediaNewsDao {
    public final RoomDatabase database;

    public final MediaNewsInsertAdapter mediaNewsInsertAdapter;

    public final MediaNewsDeleteAdapter mediaNewsDeleteAdapter;

    public MediaNewsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.mediaNewsInsertAdapter = new MediaNewsInsertAdapter(database);
        this.mediaNewsDeleteAdapter = new MediaNewsDeleteAdapter(database);
    }

    @Override
    public Object insertAll(List<MediaNews> mediaNews,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The whole list shares one c()/r()/n() bracket. If any row throws, r() is
                    // skipped and n() still runs.
                    mediaNewsInsertAdapter.insert(mediaNews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteMedia(int mediaId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = mediaNewsDeleteAdapter.acquire();
                // Index 1 is the single placeholder in the delete query.
                _stmt.bindLong(1, mediaId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // This runs after n() on every path, so the statement goes back to the adapter
                    // even when E() throws.
                    mediaNewsDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }
}
