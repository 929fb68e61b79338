/*
 * Adapts a click on a view into a call to the holder's onClickLister, passing the stored content
 * with the CONTENT click area.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent

class ContentClickHandler(
    private val binder: NewsAdapter.NewsViewHolder,
    private val content: UserContent
) : (View) -> Unit {
    override fun invoke(view: View) {
        binder.onClickLister(view, content, NewsAdapter.ClickArea.CONTENT)
    }
}
