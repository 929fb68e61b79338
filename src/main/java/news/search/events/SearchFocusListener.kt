/*
 * Asks the input method to show the soft keyboard for the search field each time it gains focus.
 * This is an implicit request, and losing focus leaves the keyboard as it is.
 */
package news.search.events

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity

/** Opens the keyboard when the search field takes the focus. */
class SearchFocusListener(private val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
