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
 * Each write calls beginTransaction() first and endTransaction() in a finally.
 * setTransactionSuccessful() is reached only after every statement inside has returned.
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
                    // The whole list shares one transaction. If any row throws,
                    // setTransactionSuccessful() is skipped and endTransaction() still runs.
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
                    // This runs after endTransaction() on every path, so the statement goes back to
                    // the adapter even when executeUpdateDelete() throws.
                    mediaNewsDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }
}
