/*
 * Announces a posted News item together with the tab constant it belongs to.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class PostUserContentEvent(val tab: Int, val news: News) {
    companion object {
        const val TAG_FOR_YOU = 0
        const val TAG_LOCAL = 1
        const val TAG_FOLLOW_CITY = 2
    }
}
