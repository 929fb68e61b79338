/*
 * Shows the share popup for a news item with the source Local, but only while the local home
 * fragment is current; on any other tab the item is ignored.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.model.News
import app.home.LocalHomeFragment

class NewsToLocalHandler(
    private val activity: MainActivity
) : Function1<News, Unit> {
    override fun invoke(news: News) {
        if (MainActivity.currentFragmentTag == LocalHomeFragment::class.java.name) {
            activity.showSharePopup(news, "Local")
        }
    }
}
