/*
 * Click handler for a notice row's more control. It forwards the view and notice to the holder's
 * callback tagged MORE, and does not mark the notice read.
 */
package app.notice

import adapter.NoticeAdapter
import android.view.View
import com.telrenia.android.localnews.model.Notice

class MoreClickListener(private val holder: NoticeHolder, private val notice: Notice) :
        Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.onClickLister.invoke(
                it,
                notice,
                NoticeAdapter.NoticeClickType.MORE
        )
    }
}
