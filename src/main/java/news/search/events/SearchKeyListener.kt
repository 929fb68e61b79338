package news.search.events

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.telrenia.android.localnews.ui.news.search.SearchActivity

/** Enter on a hardware keyboard searches the typed key, trimmed, once per press. */
class SearchKeyListener(private val activity: SearchActivity) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        if (event.action == KeyEvent.ACTION_UP) {
            activity.showSearchResult((v as EditText).text.toString().trim())
        }
        return true
    }
}
