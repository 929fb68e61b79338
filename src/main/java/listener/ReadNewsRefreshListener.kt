package listener

import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.readnews.ReadNewsViewModel
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity

/** Pull to refresh on the read-history screen: loads the list again; its observer ends the spinner. */
class ReadNewsRefreshListener(private val activity: ReadNewsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        ViewModelProvider(activity)[ReadNewsViewModel::class.java].fetchReadNewsList()
    }
}
