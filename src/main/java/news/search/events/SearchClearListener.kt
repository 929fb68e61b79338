package news.search.events

import android.view.View
import com.telrenia.android.localnews.ui.news.search.SearchActivity

/** The back arrow: leaves the search screen. */
class SearchClearListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
