/*
 * Switches the app language: it applies the locale, saves the choice on the stored user if one
 * exists, refreshes the app shortcut and clears login data, then posts a restart command on the
 * event bus and closes the language screen.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import eventbus.EventBusHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.locale.LocaleManager
import app.api.UserCenter
import app.deeplink.LoginUtil
import app.deeplink.ShortcutHelper

class LanguageApplyCoroutine(
    private val activity: SelectLanguageActivity,
    private val language: String
) {
    suspend fun execute() {
        LocaleManager.applyLanguage(activity.applicationContext, language)
        UserCenter.getUser()?.let {
            it.appLanguage = language
            UserCenter.updateUser(it)
        }
        ShortcutHelper.updateAppShortcut(NewsApplication.appHelper.getContext())
        LoginUtil.cleanData()

        // Posting and finish run on the main dispatcher, launched only after every step above has
        // been called.
        MainScope().launch {
            val command = RestartAppCommand()
            val eventBus = EventBusHolder.getInstance()
            eventBus.let {
                it.getChannel(false).post(RestartAppCommand::class.java.name, command)
            }
            activity.finish()
        }
    }

}
