/*
 * RecyclerView holder for one notice item. It carries the binding and the click callback that the
 * listeners in this package invoke, plus an image loader and the news database. The companion's
 * markRead changes a notice to read in memory, clears the row's background at once, and saves the
 * flag from a background coroutine.
 */
package app.notice

import adapter.NoticeAdapter
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.Notice
import databinding.NoticeItemBinding
import app.deeplink.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push.ContextMerger

class NoticeHolder(val context: Context, val binding: NoticeItemBinding,
                   val onClickLister: (View, Notice, NoticeAdapter.NoticeClickType) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
    val repository = ImageLoader.with(NewsApplication.INSTANCE)
    private val database: NewsDb = NewsDb.getInstance(NewsApplication.INSTANCE)
    companion object{

        // Does nothing for a notice that is already read, so repeated clicks don't start more
        // database writes. It touches a view, so it must run on the main thread.
        fun markRead(holder: NoticeHolder, notice: Notice){
            if (!notice.alreadyRead()) {
                notice.markRead()
                holder.binding.noticeLayout.setBackgroundColor(Color.TRANSPARENT)
                // persist the read state in the background
                val dispatcher = Dispatchers.Default
                // The write runs on Dispatchers.Default and nobody waits for it, so the in-memory
                // state and the view change before the database does.
                ContextMerger.createScope(dispatcher, dispatcher, CoroutineErrorHandler).launch {
                    holder.database.getCacheDao().markNoticeRead(notice.id)
                }
            }
        }
    }

}
