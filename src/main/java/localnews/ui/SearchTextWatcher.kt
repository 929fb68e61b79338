/*
 * Keeps the search view's clean button and submit button in step with the box: both are off when
 * the text is empty and on otherwise.
 */
package localnews.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(
    private val searchView: SearchEmptyView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Runs only after a change, so the state before the first edit comes from the layout itself;
     * clearing the box with the clean button lands in the empty case.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s==null) return
        when {
            s.isEmpty() -> {
                searchView.binding.layoutClean.visibility = View.GONE
                searchView.binding.actionSubmit.isEnabled = false
            }
            else -> {
                searchView.binding.layoutClean.visibility = View.VISIBLE
                searchView.binding.actionSubmit.isEnabled = true
            }
        }
    }

}
