package app.notice3

import app.home.updateNoticeSettings
import com.telrenia.android.localnews.model.NoticeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles the notify state of the notice matching the comment id (second) and reply id (third),
 * then saves the resulting flag and refreshes the list.
 */
class ToggleNoticeJob(
    private val fragment: CommentNoticeFragment,
    private val toggleFunction: Triple<Boolean, Long, Long>
) {

    suspend fun run() {
        fragment.apply {
            val noticeAdapter = noticeAdapter ?: return
            val list = noticeAdapter.notices ?: return
            val mutableList = list.toMutableList()
            withContext(Dispatchers.IO) {
                // Stays 0 if no item matches; with several matches, the last matched item's flag
                // is saved.
                var noticeFlag = 0
                for (notice in mutableList) {
                    if (notice is NoticeModel.NoticeItem) {
                        // A reply id of 0 means the toggle targets the comment itself
                        if (toggleFunction.third == 0L) {
                            // With reply id 0, every item of that comment matches, whatever its
                            // own reply id.
                            if (toggleFunction.second == notice.notice.commentId) {
                                notice.notice.changeOpenNotify()
                                noticeFlag = notice.notice.noticeFlag
                            }
                        } else {
                            if (toggleFunction.second == notice.notice.commentId &&
                                toggleFunction.third == notice.notice.replyId
                            ) {
                                notice.notice.changeOpenNotify()
                                noticeFlag = notice.notice.noticeFlag
                            }
                        }
                    }
                }
                // Saved once after the loop, keyed by the ids from toggleFunction, and run on the
                // IO dispatcher.
                viewModel.updateNoticeSettings(toggleFunction.second, toggleFunction.third, noticeFlag)
            }
            // Runs even when nothing matched, so the adapter always gets the copied list.
            fragment.noticeAdapter?.setNotices(mutableList)
            updateEmptyState()
        }
    }
}
