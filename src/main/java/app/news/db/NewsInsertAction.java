package app.news.db;

import com.telrenia.android.localnews.db.NewsDao;
import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The DAO and one news item are captured so the insert can run later, once a continuation is
 * passed to invoke.
 */
public final class NewsInsertAction implements Function1 {
    public final NewsDaoImpl db;

    public final News news;

    public NewsInsertAction(NewsDaoImpl db, News news) {
        this.db = db;
        this.news = news;
    }

    // Receives the continuation and inserts or updates the news through the DAO's default implementation
    @Override
    public Object invoke(Object o) {
        // The argument must be a Continuation; anything else throws ClassCastException here.
        return NewsDao.DefaultImpls.insertOrUpdate(db, news, (Continuation) o);
    }
}
