/*
 * Click handler for a notice's news link. It first marks the notice read through NoticeHolder,
 * then forwards the view and notice to the holder's callback tagged NEWS.
 */
package app.notice

import adapter.NoticeAdapter
import android.view.View
import com.telrenia.android.localnews.model.Notice

class NewsClickListener(private val holder: NoticeHolder, private val notice: Notice) :
        Function1<View, Unit> {
    override fun invoke(it: View) {
        NoticeHolder.Companion.markRead(holder, notice)
        holder.onClickLister.invoke(
                it,
                notice,
                NoticeAdapter.NoticeClickType.NEWS
        )
    }
}
