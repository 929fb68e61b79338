/*
 * Reports offline download progress as a state constant, a position and a total count.
 */
package com.telrenia.android.localnews.core.eventbus

class OfflineEvent(val state: Int, val position: Int, val total: Int) {
    companion object {
        const val DOWNLOAD_STATE_END = 2
        const val DOWNLOAD_STATE_DOWN = 1
        const val DOWNLOAD_STATE_START = 0
        const val DOWNLOAD_STATE_FAIL = -1

        const val DOWNLOAD_STATE_NO_DATA = 3
    }
}
