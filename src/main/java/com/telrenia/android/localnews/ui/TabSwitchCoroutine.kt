/*
 * On a tab switch, fetches the notice reminder through the view model unless the notice fragment
 * is current, in which case its badge is cleared instead.
 */
package com.telrenia.android.localnews.ui

import app.home.getNoticeRemind

import com.telrenia.android.localnews.ui.home.NoticeFragment

class TabSwitchCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        if (MainActivity.currentFragmentTag != NoticeFragment::class.java.name) {
            activity.viewModel.getNoticeRemind()
        } else {
            activity.viewModel.clearNoticeBadge()
        }
    }
}
