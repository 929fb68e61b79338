/*
 * Maps a menu action code to its effect. Code 2 logs a collection click tagged Lockscreen or
 * UnlockScreen, then asks the view model to favor the current news. Codes 1 and 4 start the splash
 * with actions 58 and 59. Any other code does nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.app.KeyguardManager
import android.content.Context
import app.deeplink.UpEventUtils

class MenuActionHandler(private val activity: NewsDetailActivity) : Function1<Int, Unit> {
    override fun invoke(param: Int) {
        when (param) {
            2 -> {
                val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                UpEventUtils.logSubBehaviorEvent(
                    "Sum_NewsDetail_Menu_Collection_Click",
                    "From",
                    if ((keyguardManager).isKeyguardLocked) "Lockscreen" else "UnlockScreen"
                )
                // Each field is read with ?., so a null news passes nulls to favorNews.
                activity.newsViewModel.favorNews(
                    activity.news?.newsId,
                    activity.news?.mediaId,
                    activity.news?.objType,
                    activity.isAdEnabled
                )
            }
            1 -> activity.startSplashWithAction(58)
            4 -> activity.startSplashWithAction(59)
        }
    }
}
