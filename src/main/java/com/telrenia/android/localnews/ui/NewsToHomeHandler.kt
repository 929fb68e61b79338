/*
 * Shows the share popup for a news item with the source Home, but only while the home fragment is
 * current; on any other tab the item is ignored.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.model.News
import app.home.HomeFragment

class NewsToHomeHandler(
    private val activity: MainActivity
) : Function1<News, Unit> {
    override fun invoke(news: News) {
        if (MainActivity.currentFragmentTag == HomeFragment::class.java.name) {
            activity.showSharePopup(news, "Home")
        }
    }
}
