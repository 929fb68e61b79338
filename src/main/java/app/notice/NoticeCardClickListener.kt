/*
 * Click handler for a whole notice card. It marks the notice read before calling the holder's
 * callback with type NOTICE, so the row's unread background is already cleared when the callback
 * runs.
 */
package app.notice

import adapter.NoticeAdapter
import android.view.View
import com.telrenia.android.localnews.model.Notice

class NoticeCardClickListener(private val holder: NoticeHolder, private val notice: Notice) :
        Function1<View, Unit> {
    override fun invoke(it: View) {
        NoticeHolder.Companion.markRead(holder, notice);
            holder.onClickLister.invoke(
                    it,
                    notice,
                    NoticeAdapter.NoticeClickType.NOTICE
            )
    }
}
