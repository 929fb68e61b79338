package com.telrenia.android.localnews.ui

import app.base.SwitchNavBottomEventHandler
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent

/** The tab the view model asks for (0 news, 1 local, 3 me) is selected, as a switch event would. */
class TabStateObserver(private val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(tab: Int?) {
        if (tab != null) SwitchNavBottomEventHandler(activity).invoke(SwitchNavBottomEvent(tab))
    }
}
