/*
 * Click handler that passes the view and its fixed text to SearchViewHolder's callback.
 */
package app.adapter

import android.view.View

class TextClickInvoker(private val owner: SearchViewHolder, private val text: String) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onClickListener.invoke(view, text)
    }
}
