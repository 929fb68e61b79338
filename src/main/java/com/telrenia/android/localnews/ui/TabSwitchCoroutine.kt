package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.ui.home.NoticeFragment

class TabSwitchCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        // Showing the notice tab clears the unread count. Any other tab refreshes it.
        if (MainActivity.currentFragmentTag != NoticeFragment::class.java.name) {
            activity.noticeHelper.refreshUnreadCount()
        } else {
            activity.noticeHelper.clearUnreadCount()
        }
    }
}
