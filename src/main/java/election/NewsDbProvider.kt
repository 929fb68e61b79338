/*
 * Acts as the lazy initializer for ElectionSubscriptionHelper's database, fetching NewsDb for the
 * application context.
 */
package election

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

internal object NewsDbProvider : () -> NewsDb {
    override fun invoke(): NewsDb {
        return NewsDb.getInstance(NewsApplication.get())
    }
}
