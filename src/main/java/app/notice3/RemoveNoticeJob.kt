/*
 * Filters a copy of the fragment's adapter list on the IO dispatcher, then back on the caller's
 * context hands that copy to submitNotices and the adapter, pushing nothing when no notice
 * matched.
 */
package app.notice3

import com.telrenia.android.localnews.model.NoticeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the notice whose id matches [shouldRemove]'s first value and refreshes the list when something was removed.
 */
class RemoveNoticeJob(
    private val fragment: CommentNoticeFragment,
    private val shouldRemove: Pair<Long, Boolean>
) {

    suspend fun run() {
        fragment.apply {
            // Quietly does nothing while the adapter or its list is null.
            val noticeAdapter = noticeAdapter ?: return
            val noticeList = noticeAdapter.notices ?: return
            val mutableNotices = noticeList.toMutableList()
            val hasRemoved = withContext(Dispatchers.IO) {
                mutableNotices.removeIf {
                    // Every matching NoticeItem is dropped, while other model kinds stay.
                    it is NoticeModel.NoticeItem && it.notice.id == shouldRemove.first
                }
            }
            if (hasRemoved) {
                submitNotices(mutableNotices)
                fragment.noticeAdapter?.setNotices(mutableNotices)
                updateEmptyState()
            }
        }
    }
}
