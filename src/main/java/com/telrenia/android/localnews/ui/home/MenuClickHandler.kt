/*
 * Turns a toolbar popup menu choice into an action, and is used as a function object. The
 * notification item logs a click and opens notification settings tagged "Notify". The clean item
 * clears push news in a background coroutine.
 */
package com.telrenia.android.localnews.ui.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notice3.cleanPushNews
import app.popup.ToolbarPopMenuType
import app.deeplink.AnalyticsTracker

class MenuClickHandler(private val activity: FragmentActivity, private val home: NoticeFragment) :
    (ToolbarPopMenuType) -> Unit {

    override fun invoke(menu: ToolbarPopMenuType) {
        when (menu) {
            ToolbarPopMenuType.MENU_NEWS_NOTIFICATION -> {
                AnalyticsTracker.log("Notify_NotificaionSetting_Click")
                NewsNotificationSettingsActivity.start(activity, "Notify")
            }
            // Runs in the list fragment's lifecycle scope on IO, so the clean is cancelled if that
            // fragment is destroyed. Every other menu type does nothing.
            ToolbarPopMenuType.MENU_NEWS_NOTIFICATION_CLEAN -> home.listFragment.lifecycleScope
                .launch(Dispatchers.IO) {
                    home.listFragment.cleanPushNews()
                }
            else -> {
            }
        }
    }
}
