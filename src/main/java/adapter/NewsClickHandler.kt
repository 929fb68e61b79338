/*
 * A function object that, when invoked with the clicked view, passes that view, its bound
 * UserContent and the NEWS target to the holder's onClickLister callback.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent

class NewsClickHandler(
    private val holder: UserContentAdapter.UserContentViewHolder,
    private val userContent: UserContent,
) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.onClickLister(view, userContent, UserContentAdapter.ClickTarget.NEWS)
    }
}
