package news.search.events

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telrenia.android.localnews.ui.news.search.SearchActivity

/** The keyboard's search action searches the typed key, trimmed; other actions pass on. */
class SearchEditorListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        activity.showSearchResult(v.text.toString().trim())
        return true
    }
}
